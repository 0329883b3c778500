/*
 * Runnable that disconnects the switch manager on a background thread. NewPhoneSwitchListener
 * starts it right before finishing the activity.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class ResetConnectionTask implements Runnable {
   final NewPhoneSwitchListener listener;

   ResetConnectionTask(NewPhoneSwitchListener listener) {
      this.listener = listener;
   }

   public void run() {
      SwitchPhoneManager.getInstance(this.listener.activity).disconnect();
   }
}
