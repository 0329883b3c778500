/*
 * Slides the success background vertically toward the header's successful-finish position. It
 * compares the two screen y coordinates and moves successBgImage by their difference over 200 ms.
 * The image keeps its end position, and the animation reports to flyAnimListener8.
 */
package com.tencent.huanji.activity;

import android.view.animation.TranslateAnimation;

import com.tencent.huanji.utils.LogUtil;

class TranslateRunnable implements Runnable {
   final SuccessBgShowListener parent;

   TranslateRunnable(SuccessBgShowListener parent1) {
      super();
      this.parent = parent1;
   }

   @Override
   public void run() {
      int[] posDest = new int[]{0, 0};
      if(this.parent.activity.headerView != null) {
         posDest = this.parent.activity.headerView.getSuccessfulFinish();
      }

      int[] posSrc = new int[]{0, 0};
      this.parent.activity.successBgImage.getLocationOnScreen(posSrc);
      // -100 is the fallback shift when either y is 0, which includes having no header. For
      // example, a header at y 180 and an image at y 600 give 180 - 600 = -420, moving the image
      // 420 px up.
      float toYDelta = -100.0F;
      if(posDest != null && posDest[1] != 0 && posSrc[1] != 0) {
         toYDelta = 1.0F * (float)(posDest[1] - posSrc[1]);
      }

      LogUtil.log("RMDPhoneFinishActivityV2", "posDest[0] : " + posDest[0] + ", posDest[1] : " + posDest[1]);
      LogUtil.log("RMDPhoneFinishActivityV2", "posSrc[0] : " + posSrc[0] + ", posSrc[1] : " + posSrc[1]);
      LogUtil.log("RMDPhoneFinishActivityV2", "toYDelta : " + toYDelta);
      TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, toYDelta);
      animation.setAnimationListener(this.parent.activity.flyAnimListener8);
      animation.setDuration(200L);
      // Fill-after keeps the image at its shifted place once the animation ends instead of letting
      // it snap back.
      animation.setFillAfter(true);
      this.parent.activity.successBgImage.startAnimation(animation);
   }
}
