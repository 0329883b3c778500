/*
 * Handles the third flying image. It is shown while the watched animation runs and hidden when it
 * ends, after which all three landed copies start the same shared fade animation.
 */
package com.tencent.huanji.activity;

import android.view.View;
import android.view.animation.Animation;

class PhaseTwoAnimListener implements Animation.AnimationListener {
   final SwitchPhoneFinishActivityV2 activity;

   PhaseTwoAnimListener(SwitchPhoneFinishActivityV2 activity1) {
      super();
      this.activity = activity1;
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
      if(this.activity.flyOrgImage3 != null) {
         this.activity.flyOrgImage3.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      if(this.activity.flyOrgImage3 != null) {
         this.activity.flyOrgImage3.setVisibility(View.INVISIBLE);
      }

      // All three copies must exist. If any is null, none of them fades.
      if(this.activity.flyImage1 != null && this.activity.flyImage2 != null && this.activity.flyImage3 != null) {
         // One fadeAnimation object is started on all three views, so any change to it, such as
         // its listener, affects each of them.
         this.activity.flyImage1.startAnimation(this.activity.fadeAnimation);
         this.activity.flyImage2.startAnimation(this.activity.fadeAnimation);
         this.activity.flyImage3.startAnimation(this.activity.fadeAnimation);
         // flyImage1 and flyImage2 are made visible by FlyOrgImageAnimListener and
         // ViewVisibilityAnimListener, while the third copy is shown here.
         this.activity.flyImage3.setVisibility(View.VISIBLE);
      }
   }
}
