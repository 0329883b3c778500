package com.tencent.huanji.activity;

import com.tencent.huanji.utils.HandlerUtils;

 /**
  * While transferring, progress rises by 1 each tick; the interval grows by 500 ms on every tick,
  * so ticks get slower (500, 1000, 1500 ms plus the start value).
  */
 class TransferProgressRunnable implements Runnable {
   final TransferActivity activity;

   TransferProgressRunnable(TransferActivity activity1) {
      super();
      this.activity = activity1;
   }

   @Override
   public void run() {
      if(this.activity.isTransferring()) {
         if(this.activity.progressView != null) {
            this.activity.progress = 1 + this.activity.progress;
            this.activity.progressView.setProgress(this.activity.progress);
         }

         this.activity.interval = 500L + this.activity.interval;
         HandlerUtils.getMainHandler().postDelayed(this, this.activity.interval);
      }

   }
}
