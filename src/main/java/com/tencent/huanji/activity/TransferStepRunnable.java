/*
 * Calls finishTransfer(1) on the TransferActivity each time it runs.
 */
package com.tencent.huanji.activity;

 class TransferStepRunnable implements Runnable {
   final TransferActivity activity;

   TransferStepRunnable(TransferActivity activity1) {
      super();
      this.activity = activity1;
   }

   @Override
   public void run() {
      this.activity.finishTransfer(1);
   }
}
