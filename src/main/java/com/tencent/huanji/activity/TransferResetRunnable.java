/*
 * Clears the switch manager's view listener and then resets the manager, so the listener is
 * already null when reset() runs.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.switchphone.SwitchViewListener;

 class TransferResetRunnable implements Runnable {
   final TransferActivity activity;

   TransferResetRunnable(TransferActivity activity1) {
      super();
      this.activity = activity1;
   }

   @Override
   public void run() {
      this.activity.switchManager.setViewListener((SwitchViewListener)null);
      this.activity.switchManager.reset();
   }
}
