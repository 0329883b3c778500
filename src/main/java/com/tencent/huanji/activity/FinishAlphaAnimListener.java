/*
 * When the first success animation ends, this makes successIcon1 visible (0 is View.VISIBLE). It
 * then posts FinishDelayedAlphaTask to the main handler 200 ms later to run the second stage.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

import com.tencent.huanji.utils.HandlerUtils;

class FinishAlphaAnimListener implements Animation.AnimationListener {
   final RMDPhoneFinishActivityV2 activity;

   FinishAlphaAnimListener(RMDPhoneFinishActivityV2 activity) {
      this.activity = activity;
   }

   public void onAnimationEnd(Animation animation) {
      this.activity.successIcon1.setVisibility(0);
      HandlerUtils.getMainHandler().postDelayed(new FinishDelayedAlphaTask(this), 200L);
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
   }
}
