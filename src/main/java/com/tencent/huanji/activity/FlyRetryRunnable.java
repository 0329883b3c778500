/*
 * Restarts the three fly animations from the original images. FlyRetryAnimListener posts it to the
 * main handler 300 ms after a round ends.
 */
package com.tencent.huanji.activity;

class FlyRetryRunnable implements Runnable {
   final FlyRetryAnimListener parent;

   FlyRetryRunnable(FlyRetryAnimListener parent1) {
      super();
      this.parent = parent1;
   }

   @Override
   public void run() {
      this.parent.activity.flyOrgImage1.startAnimation(this.parent.activity.flyOutAnimation);
      this.parent.activity.flyOrgImage2.startAnimation(this.parent.activity.scaleInAnimation);
      this.parent.activity.flyOrgImage3.startAnimation(this.parent.activity.scaleOutAnimation);
   }
}
