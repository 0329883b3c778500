/*
 * When the watched animation ends, starts four animations held by the owning activity: one on the
 * tips view and one on each of the three flying images. The animation fields are read when the end
 * callback fires, so the animations they hold at that moment are the ones played.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

class AnimChainListener implements Animation.AnimationListener {
   final SwitchPhoneFinishActivityV2 activity;

   AnimChainListener(SwitchPhoneFinishActivityV2 activity1) {
      super();
      this.activity = activity1;
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      this.activity.tipsInfoView.startAnimation(this.activity.rotateAnimation);
      this.activity.flyOrgImage1.startAnimation(this.activity.flyOutAnimation);
      this.activity.flyOrgImage2.startAnimation(this.activity.scaleInAnimation);
      this.activity.flyOrgImage3.startAnimation(this.activity.scaleOutAnimation);
   }
}
