/*
 * Cancels the current transfer through the SwitchPhoneManager instance obtained with the
 * TransferActivity as its Context.
 */
package com.tencent.huanji.activity;

import android.content.Context;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

 class TransferCancelRunnable implements Runnable {
   final TransferActivity activity;

   TransferCancelRunnable(TransferActivity activity1) {
      super();
      this.activity = activity1;
   }

   @Override
   public void run() {
      SwitchPhoneManager.getInstance((Context) this.activity).cancelTransfer();
   }
}
