/*
 * Handles the third icon's animation. flyOrgIcon3 is shown while it plays and set invisible (4)
 * when it ends. The blink step that follows runs only if all three fly icons exist.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

class FinishLastIconListener implements Animation.AnimationListener {
   final RMDPhoneFinishActivityV2 activity;

   FinishLastIconListener(RMDPhoneFinishActivityV2 activity) {
      this.activity = activity;
   }

   public void onAnimationEnd(Animation animation) {
      if(this.activity.flyOrgIcon3 != null) {
         this.activity.flyOrgIcon3.setVisibility(4);
      }

      // The same blinkAnim1 instance is started on all three views, and flyIcon3 is made visible
      // after its animation is started.
      if(this.activity.flyIcon1 != null && this.activity.flyIcon2 != null && this.activity.flyIcon3 != null) {
         this.activity.flyIcon1.startAnimation(this.activity.blinkAnim1);
         this.activity.flyIcon2.startAnimation(this.activity.blinkAnim1);
         this.activity.flyIcon3.startAnimation(this.activity.blinkAnim1);
         this.activity.flyIcon3.setVisibility(0);
      }

   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
      if(this.activity.flyOrgIcon3 != null) {
         this.activity.flyOrgIcon3.setVisibility(0);
      }

   }
}
