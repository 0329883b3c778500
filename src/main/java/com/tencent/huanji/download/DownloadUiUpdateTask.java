/*
 * Runnable posted by postUiUpdate on the background handler. It sets the task's uiType to the
 * requested value, saving only when the value changes, then submits the task to DownloadProxy in
 * every case.
 */
package com.tencent.huanji.download;

import com.tencent.huanji.download.manager.DownloadProxy;

class DownloadUiUpdateTask
  implements Runnable
{
  final DownloadEventHandler owner;
  final DownloadTask info;
  final SimpleDownloadInfo.UIType uiType;
  
  DownloadUiUpdateTask(DownloadEventHandler owner, DownloadTask info, SimpleDownloadInfo.UIType uiType)
  {
    this.owner = owner;
    this.info = info;
    this.uiType = uiType;
  }
  
  public void run()
  {
    if (this.info.uiType != this.uiType)
    {
      this.info.uiType = this.uiType;
      DownloadProxy.getInstance().saveTask(this.info);
    }
    DownloadProxy.getInstance().submitDownload(this.info);
  }
}
