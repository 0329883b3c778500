/*
 * Runnable posted to the main handler when launchApp fails; it shows the cannot-open message as a
 * short toast, since a duration of 0 is Toast.LENGTH_SHORT.
 */
package com.tencent.huanji.download;

import android.widget.Toast;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;

class OpenFailToastTask
  implements Runnable
{
  final DownloadEventHandler owner;

  OpenFailToastTask(DownloadEventHandler owner)
  {
    this.owner = owner;
  }
  
  public void run()
  {
    Toast.makeText(AstApp.getInstance(), AstApp.getInstance().getText(R.string.down_cannot_open_tips), 0).show();
  }
}
