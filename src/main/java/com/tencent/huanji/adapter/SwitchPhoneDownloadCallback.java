/*
 * Download-button listener for a classify card item. On a new download task it asks
 * DownloadEventHandler to refresh that task. On each state change it reports an action for the
 * item's slot.
 */
package com.tencent.huanji.adapter;

import android.view.View;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.component.EmptyDownloadButtonListener;
import com.tencent.huanji.download.DownloadEventHandler;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.model.ClassifyCardModel;

class SwitchPhoneDownloadCallback
  extends EmptyDownloadButtonListener
{
  final SwitchPhoneFinishAdapterV2 adapter;
  final ClassifyCardModel info;

  SwitchPhoneDownloadCallback(SwitchPhoneFinishAdapterV2 adapter, ClassifyCardModel info)
  {
    this.adapter = adapter;
    this.info = info;
  }
  
  @Override
  public void onDownloadTask(DownloadTask task)
  {
    DownloadEventHandler.getInstance().refreshDownload(task);
  }
  
  @Override
  public void onStateChanged(View view, AppConst.AppState state)
  {
    // The slot id is built from the item's classify id plus 4 and its index within that classify
    // id.
    String str = this.adapter.getSlotId(this.info.classifyId + 4, this.info.indexOfClassifyId);
    this.adapter.reportAction(str, "", 200);
  }
}
