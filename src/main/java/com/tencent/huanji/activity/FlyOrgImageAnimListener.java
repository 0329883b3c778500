/*
 * Swaps the first flying image for its landed copy. flyOrgImage1 is shown while the watched
 * animation runs and hidden when it ends, and at that point flyImage1 becomes visible in its
 * place. Each view is null-checked, so a missing view is skipped.
 */
package com.tencent.huanji.activity;

import android.view.View;
import android.view.animation.Animation;

class FlyOrgImageAnimListener implements Animation.AnimationListener {
   final SwitchPhoneFinishActivityV2 activity;

   FlyOrgImageAnimListener(SwitchPhoneFinishActivityV2 activity1) {
      super();
      this.activity = activity1;
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
      if(this.activity.flyOrgImage1 != null) {
         this.activity.flyOrgImage1.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      if(this.activity.flyOrgImage1 != null) {
         this.activity.flyOrgImage1.setVisibility(View.INVISIBLE);
      }

      if(this.activity.flyImage1 != null) {
         this.activity.flyImage1.setVisibility(View.VISIBLE);
      }
   }
}
