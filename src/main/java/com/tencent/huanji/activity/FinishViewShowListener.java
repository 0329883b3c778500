/*
 * Swaps the first icon pair around its animation. flyOrgIcon1 becomes visible when the animation
 * starts; at the end it is set invisible (4) and flyIcon1 is shown. Each view is checked for null
 * first, so a missing view is skipped.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

class FinishViewShowListener implements Animation.AnimationListener {
   final RMDPhoneFinishActivityV2 activity;

   FinishViewShowListener(RMDPhoneFinishActivityV2 activity) {
      this.activity = activity;
   }

   public void onAnimationEnd(Animation animation) {
      if(this.activity.flyOrgIcon1 != null) {
         this.activity.flyOrgIcon1.setVisibility(4);
      }

      if(this.activity.flyIcon1 != null) {
         this.activity.flyIcon1.setVisibility(0);
      }

   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
      if(this.activity.flyOrgIcon1 != null) {
         this.activity.flyOrgIcon1.setVisibility(0);
      }

   }
}
