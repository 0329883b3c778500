/*
 * Starts the stored zoom-in on the success background and fades successImage2 from transparent to
 * opaque over 500 ms. SuccessImageShowListener posts it 200 ms after the first success image is
 * shown.
 */
package com.tencent.huanji.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;

class SuccessFadeInRunnable implements Runnable {
   final SuccessImageShowListener parent;

   SuccessFadeInRunnable(SuccessImageShowListener parent1) {
      super();
      this.parent = parent1;
   }

   @Override
   public void run() {
      this.parent.activity.successBgImage.startAnimation(this.parent.activity.zoomInAnimation);
      AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
      animation.setDuration(500L);
      this.parent.activity.successImage2.setVisibility(View.VISIBLE);
      this.parent.activity.successImage2.startAnimation(animation);
   }
}
