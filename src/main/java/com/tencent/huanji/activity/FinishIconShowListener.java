/*
 * Swaps the second icon pair around its animation. flyOrgIcon2 is shown while the animation plays;
 * at the end it becomes View.INVISIBLE (4), which keeps its layout space, and flyIcon2 is shown
 * instead. Each view is null-checked, so a missing view is skipped.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

class FinishIconShowListener implements Animation.AnimationListener {
   final RMDPhoneFinishActivityV2 activity;

   FinishIconShowListener(RMDPhoneFinishActivityV2 activity) {
      this.activity = activity;
   }

   public void onAnimationEnd(Animation animation) {
      if(this.activity.flyOrgIcon2 != null) {
         this.activity.flyOrgIcon2.setVisibility(4);
      }

      if(this.activity.flyIcon2 != null) {
         this.activity.flyIcon2.setVisibility(0);
      }

   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
      if(this.activity.flyOrgIcon2 != null) {
         this.activity.flyOrgIcon2.setVisibility(0);
      }

   }
}
