/*
 * When the watched animation ends, keeps successImage1 on screen and, after a 200 ms delay on the
 * main thread, runs SuccessFadeInRunnable. That runnable zooms the success background and fades in
 * successImage2.
 */
package com.tencent.huanji.activity;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.huanji.utils.HandlerUtils;

class SuccessImageShowListener implements Animation.AnimationListener {
   final SwitchPhoneFinishActivityV2 activity;

   SuccessImageShowListener(SwitchPhoneFinishActivityV2 activity1) {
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
      this.activity.successImage1.setVisibility(View.VISIBLE);
      HandlerUtils.getMainHandler().postDelayed(new SuccessFadeInRunnable(this), 200L);
   }
}
