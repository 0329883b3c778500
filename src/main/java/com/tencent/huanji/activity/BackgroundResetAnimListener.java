/*
 * When the watched animation ends, clears the animation container's background, hides the header's
 * successful-finish part and slides the list in with a freshly built animation that reports to
 * flyAnimListener9.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

class BackgroundResetAnimListener implements Animation.AnimationListener {
   final SwitchPhoneFinishActivityV2 activity;

   BackgroundResetAnimListener(SwitchPhoneFinishActivityV2 activity1) {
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
      if(this.activity.animContainer != null) {
         // Colour 0 is fully transparent ARGB, so the background is removed rather than painted.
         this.activity.animContainer.setBackgroundColor(0);
      }

      // A new set is built on every end callback, so its listener must be attached here before it
      // starts.
      AnimationSet slideIn = this.activity.createSlideInAnimation();
      slideIn.setAnimationListener(this.activity.flyAnimListener9);
      if(this.activity.headerView != null) {
         this.activity.headerView.setSuccessfulFinishVisibility(false);
      }

      // Without a list view the slide-in never starts, so its listener never fires.
      if(this.activity.listView != null) {
         this.activity.listView.startAnimation(slideIn);
      }
   }
}
