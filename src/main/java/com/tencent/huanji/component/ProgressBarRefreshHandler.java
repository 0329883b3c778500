package com.tencent.huanji.component;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the progress bar on message 1 and ignores every other message.
 */
class ProgressBarRefreshHandler
  extends Handler
{
  final DownloadProgressBar progressBar;
  
  ProgressBarRefreshHandler(DownloadProgressBar paramDownloadProgressBar)
  {
    super();
    this.progressBar = paramDownloadProgressBar;
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1: 
      this.progressBar.invalidate();
    }
  }
}
