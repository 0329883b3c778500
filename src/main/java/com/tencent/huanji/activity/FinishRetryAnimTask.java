/*
 * Delayed replay posted by FinishIconHideListener. It restarts fly-in sets 2, 3 and 4 on the three
 * original icons.
 */
package com.tencent.huanji.activity;

class FinishRetryAnimTask implements Runnable {
   final FinishIconHideListener listener;

   FinishRetryAnimTask(FinishIconHideListener listener) {
      this.listener = listener;
   }

   public void run() {
      this.listener.activity.flyOrgIcon1.startAnimation(this.listener.activity.flyInAnimSet2);
      this.listener.activity.flyOrgIcon2.startAnimation(this.listener.activity.flyInAnimSet3);
      this.listener.activity.flyOrgIcon3.startAnimation(this.listener.activity.flyInAnimSet4);
   }
}
