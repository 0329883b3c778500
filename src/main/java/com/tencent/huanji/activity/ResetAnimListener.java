/*
 * When the watched animation ends, removes the animation container from the layout and shows the
 * header's successful-finish part. It also clears the list view's animation, so no leftover
 * animation transform stays on it.
 */
package com.tencent.huanji.activity;

import android.view.View;
import android.view.animation.Animation;

class ResetAnimListener implements Animation.AnimationListener {
   final SwitchPhoneFinishActivityV2 activity;

   ResetAnimListener(SwitchPhoneFinishActivityV2 activity1) {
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
         // Clearing first detaches any running or filled-after animation before the container is
         // hidden.
         this.activity.animContainer.clearAnimation();
         this.activity.animContainer.setVisibility(View.GONE);
      }

      if(this.activity.headerView != null) {
         this.activity.headerView.setSuccessfulFinishVisibility(true);
      }

      if(this.activity.listView != null) {
         this.activity.listView.clearAnimation();
      }
   }
}
