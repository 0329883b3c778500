/*
 * Second stage of the success animation, run 200 ms after the first. It plays successAnimSet2 on
 * the background image and makes successIcon2 visible, fading it from alpha 0 to 1 over 500 ms.
 */
package com.tencent.huanji.activity;

import android.view.animation.AlphaAnimation;

class FinishDelayedAlphaTask implements Runnable {
   final FinishAlphaAnimListener listener;

   FinishDelayedAlphaTask(FinishAlphaAnimListener listener) {
      this.listener = listener;
   }

   public void run() {
      this.listener.activity.successBgImage.startAnimation(this.listener.activity.successAnimSet2);
      AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
      fadeIn.setDuration(500L);
      this.listener.activity.successIcon2.setVisibility(0);
      this.listener.activity.successIcon2.startAnimation(fadeIn);
   }
}
