/*
 * Background retry for hotspot creation. If the hotspot is still off, it increments both the retry
 * counter and the total creation counter, recreates the hotspot and sets connectState to 1. If the
 * hotspot is already on, nothing changes.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class CreateApRetryTask implements Runnable {
   final NewPhoneSwitchListener listener;

   CreateApRetryTask(NewPhoneSwitchListener listener) {
      this.listener = listener;
   }

   public void run() {
      if(!SwitchPhoneManager.getInstance(this.listener.activity).isApEnabled()) {
         this.listener.activity.createApRetryCount++;
         this.listener.activity.createApCount++;
         SwitchPhoneManager.getInstance(this.listener.activity).recreateAp(true);
         this.listener.activity.connectState = 1;
      }

   }
}
