/*
 * Handler that redraws a DownloadProgressBar on message 1 and ignores every other code.
 */
package com.tencent.huanji.component;

import android.os.Handler;
import android.os.Message;

class ProgressBarRefreshHandler
  extends Handler
{
  final DownloadProgressBar progressBar;
  
  ProgressBarRefreshHandler(DownloadProgressBar progressBar)
  {
    // The no-argument Handler binds to the looper of the thread that constructs it.
    super();
    this.progressBar = progressBar;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 1: 
      this.progressBar.invalidate();
    }
  }
}
