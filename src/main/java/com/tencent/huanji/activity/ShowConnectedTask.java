package com.tencent.huanji.activity;

/**
 * Posted to the main handler so the connected view is updated on the UI thread.
 */
class ShowConnectedTask implements Runnable {
   final NewPhoneSwitchListener listener;

   ShowConnectedTask(NewPhoneSwitchListener listener) {
      this.listener = listener;
   }

   public void run() {
      NewPhoneConnectActivity.access$3500(this.listener.activity, this.listener.activity.apInfo);
   }
}
