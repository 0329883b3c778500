/*
 * Runs at the end of a transfer, but only when the adapter's context is a TransferActivity. It
 * sums the sizes of all switch items, reports the finish event and closes the transfer with
 * finishTransfer(1). For any other context it does nothing.
 */
package com.tencent.huanji.adapter;

import com.tencent.huanji.activity.TransferActivity;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;

import java.util.Iterator;

class TransferCompleteTask
  implements Runnable
{
  final TransferAdapter adapter;

  TransferCompleteTask(TransferAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void run()
  {
    if ((this.adapter.context instanceof TransferActivity))
    {
      long totalSize = 0L;
      if ((this.adapter.switchItems != null) && (this.adapter.switchItems != null))
      {
        totalSize = 0L;
        Iterator iterator = this.adapter.switchItems.iterator();
        while (iterator.hasNext())
        {
          SwitchItem item = (SwitchItem)iterator.next();
          totalSize = item.totalSize + totalSize;
        }
      }
      // Elapsed time is measured from startTime less 500 ms. Size is given in whole megabytes by
      // integer division, so 5,767,168 bytes gives 5.
      EventReporter.report("NewPhone_SwitchPhoneFinish", true, System.currentTimeMillis() - this.adapter.startTime - 500L, new String[] { "ok", String.valueOf(totalSize / 1024L / 1024L) });
      ((TransferActivity)this.adapter.context).finishTransfer(1);
    }
  }
}
