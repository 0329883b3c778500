/*
 * Confirmation callback that starts a download task, either through the button's listener or, if
 * there is none, directly through the DownloadEventHandler singleton.
 */
package com.tencent.huanji.component;

import com.tencent.huanji.download.DownloadEventHandler;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.applink.AppLinkCallback;
import com.tencent.huanji.download.model.SimpleAppModel;

class DownloadActionCallback
  implements AppLinkCallback
{
  final DownloadButton button;
  final DownloadButtonListener listener;
  final DownloadTask task;
  final SimpleAppModel model;
  
  DownloadActionCallback(DownloadButton button, DownloadButtonListener listener, DownloadTask task, SimpleAppModel model)
  {
    this.button = button;
    this.listener = listener;
    this.task = task;
    this.model = model;
  }
  
  @Override
  public void onConfirm()
  {
    if (this.listener == null)
    {
      DownloadEventHandler.getInstance().refreshDownload(this.task);
      return;
    }
    // The task is handed over before the model click is reported. With EmptyDownloadButtonListener
    // this refreshes the download just as the null branch does, and the click is ignored.
    this.listener.onDownloadTask(this.task);
    this.listener.onModelClick(this.model, this.button);
  }
}
