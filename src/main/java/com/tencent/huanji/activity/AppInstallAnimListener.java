/*
 * Chains the next stage of the install animation. When the watched animation ends, the tips view
 * starts blinkAnimation, and the three flying images start successAnimSet, flyAnimSet and
 * fadeAnimSet. All four are read from the activity at that moment.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

// 应用安装动画监听
class AppInstallAnimListener implements Animation.AnimationListener {
   /**
    * The activity whose views and animation sets are read each time the end callback fires.
    */
   final AppInstallActivity activity;

   AppInstallAnimListener(AppInstallActivity activity1) {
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
      this.activity.tipsInfoView.startAnimation(this.activity.blinkAnimation);
      this.activity.flyOrgImage1.startAnimation(this.activity.successAnimSet);
      this.activity.flyOrgImage2.startAnimation(this.activity.flyAnimSet);
      this.activity.flyOrgImage3.startAnimation(this.activity.fadeAnimSet);
   }
}
