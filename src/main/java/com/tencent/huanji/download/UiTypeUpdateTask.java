/*
 * Runnable posted by postUiTypeUpdate, with the same body as DownloadUiUpdateTask: it writes the
 * requested uiType, saving only when it differs, then always resubmits the task to DownloadProxy.
 */
package com.tencent.huanji.download;

import com.tencent.huanji.download.manager.DownloadProxy;

class UiTypeUpdateTask
  implements Runnable
{
  final DownloadEventHandler owner;
  final DownloadTask info;
  final SimpleDownloadInfo.UIType uiType;

  UiTypeUpdateTask(DownloadEventHandler owner, DownloadTask info, SimpleDownloadInfo.UIType uiType)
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
