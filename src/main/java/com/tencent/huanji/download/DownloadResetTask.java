/*
 * Runnable posted by resetDownloadUi. For wise updates or wise downloads it resets uiType to
 * NORMAL and saves the task, then asks DownloadProxy to restart it; other tasks are restarted
 * unchanged.
 */
package com.tencent.huanji.download;

import com.tencent.huanji.download.manager.DownloadProxy;

class DownloadResetTask
  implements Runnable
{
  final DownloadEventHandler owner;
  final DownloadTask info;
  
  DownloadResetTask(DownloadEventHandler owner, DownloadTask info)
  {
    this.owner = owner;
    this.info = info;
  }
  
  public void run()
  {
    if ((this.info.isWiseUpdate()) || (this.info.isWiseDownload()))
    {
      this.info.uiType = SimpleDownloadInfo.UIType.NORMAL;
      DownloadProxy.getInstance().saveTask(this.info);
    }
    DownloadProxy.getInstance().restartTask(this.info);
  }
}
