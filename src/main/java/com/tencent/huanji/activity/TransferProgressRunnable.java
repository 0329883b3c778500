package com.tencent.huanji.activity;

import com.tencent.huanji.utils.HandlerUtils;

 /**
  * Until the item list arrives the list's progress creeps up by 1 per tick, at most to 8
  * (canStartWork); the interval grows by 500 ms on every tick, so ticks get slower.
  */
 class TransferProgressRunnable implements Runnable {
   final TransferActivity activity;

   TransferProgressRunnable(TransferActivity activity1) {
      super();
      this.activity = activity1;
   }

   @Override
   public void run() {
      if(this.activity.canStartWork()) {
         if(this.activity.transferAdapter != null) {
            this.activity.pollCount = 1 + this.activity.pollCount;
            this.activity.transferAdapter.setProgress(this.activity.pollCount);
         }

         this.activity.delayMillis = 500L + this.activity.delayMillis;
         HandlerUtils.getMainHandler().postDelayed(this, this.activity.delayMillis);
      }

   }
}
