/*
 * Replays the fly-out round until listSent is set or the step counter reaches 5, then starts the
 * success bounce on successImage1.
 */
package com.tencent.huanji.activity;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.huanji.utils.HandlerUtils;

class FlyRetryAnimListener implements Animation.AnimationListener {
   final SwitchPhoneFinishActivityV2 activity;

   FlyRetryAnimListener(SwitchPhoneFinishActivityV2 activity1) {
      super();
      this.activity = activity1;
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
      // The three landed copies are hidden, so each replayed round plays from the original images
      // only.
      this.activity.flyImage1.setVisibility(View.INVISIBLE);
      this.activity.flyImage2.setVisibility(View.INVISIBLE);
      this.activity.flyImage3.setVisibility(View.INVISIBLE);
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      // Because || short-circuits, animStep is incremented only while listSent is false. For
      // example, from 4 the increment gives 5, and 5 >= 5 ends the replays.
      if(this.activity.listSent || ++this.activity.animStep >= 5) {
         this.activity.successImage1.startAnimation(this.activity.bounceInAnimation);
      } else {
         // Waits 300 ms on the main thread before the next round starts.
         HandlerUtils.getMainHandler().postDelayed(new FlyRetryRunnable(this), 300L);
      }
   }
}
