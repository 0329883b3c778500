/*
 * Calls the activity's retryConnect on whatever background thread starts it.
 */
package com.tencent.huanji.activity;

class RetryConnectTask implements Runnable {
   final NewPhoneSwitchListener listener;

   RetryConnectTask(NewPhoneSwitchListener listener) {
      this.listener = listener;
   }

   public void run() {
      this.listener.activity.retryConnect();
   }
}
