/*
 * Swaps the flight scene for the success background. On start it hides successImage1, the phone
 * layout and the tips view. On end it shows successBgImage and, 200 ms later, posts
 * TranslateRunnable to move it.
 */
package com.tencent.huanji.activity;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.huanji.utils.HandlerUtils;

class SuccessBgShowListener implements Animation.AnimationListener {
   final SwitchPhoneFinishActivityV2 activity;

   SuccessBgShowListener(SwitchPhoneFinishActivityV2 activity1) {
      super();
      this.activity = activity1;
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
      this.activity.successImage1.setVisibility(View.INVISIBLE);
      this.activity.phoneLayout.setVisibility(View.INVISIBLE);
      // Clearing stops animations still attached to these views, such as the one AnimChainListener
      // started on the tips view.
      this.activity.phoneLayout.clearAnimation();
      this.activity.tipsInfoView.setVisibility(View.INVISIBLE);
      this.activity.tipsInfoView.clearAnimation();
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      this.activity.successBgImage.setVisibility(View.VISIBLE);
      HandlerUtils.getMainHandler().postDelayed(new TranslateRunnable(this), 200L);
   }
}
