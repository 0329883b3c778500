/*
 * Chains the finish-screen animations. When the watched animation ends, it blinks the tips text
 * and starts three fly-in sets at the same moment, one on each original icon. Start and repeat
 * events are ignored.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

class FinishAnimationChainListener implements Animation.AnimationListener {
   final RMDPhoneFinishActivityV2 activity;

   FinishAnimationChainListener(RMDPhoneFinishActivityV2 activity) {
      this.activity = activity;
   }

   public void onAnimationEnd(Animation animation) {
      this.activity.tipsInfoText.startAnimation(this.activity.blinkAnim2);
      this.activity.flyOrgIcon1.startAnimation(this.activity.flyInAnimSet2);
      this.activity.flyOrgIcon2.startAnimation(this.activity.flyInAnimSet3);
      this.activity.flyOrgIcon3.startAnimation(this.activity.flyInAnimSet4);
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
   }
}
