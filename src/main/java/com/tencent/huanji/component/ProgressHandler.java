/*
 * Handler for FPSProgressBar: message 1 redraws the bar, and message 2 moves the shown progress up
 * by speed.
 */
package com.tencent.huanji.component;

import android.os.Handler;
import android.os.Message;

class ProgressHandler
  extends Handler
{
  final FPSProgressBar progressBar;
  
  ProgressHandler(FPSProgressBar progressBar)
  {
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
      break;
    case 2: 
      // step the shown progress toward the real progress every 50 ms
      int i = this.progressBar.getProgress() + this.progressBar.speed;
      // Example: progress 40, speed 5, realProgress 50 and max 100 show 45, then 50, then stop,
      // since 55 exceeds realProgress. A step that reaches max is never shown.
      if ((i < this.progressBar.getMax()) && (i <= this.progressBar.realProgress))
      {
        this.progressBar.setShownProgress(i);
        this.progressBar.mHandler.sendEmptyMessageDelayed(2, 50L);
      }
      break;
    }
  }
}
