/*
 * Limits how often the icon fly-in repeats. When the animation starts, the three fly icons are
 * hidden (8 is View.GONE). When it ends, the fly-in replays 300 ms later unless the stop condition
 * is met.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

import com.tencent.huanji.utils.HandlerUtils;

class FinishIconHideListener implements Animation.AnimationListener {
   final RMDPhoneFinishActivityV2 activity;

   FinishIconHideListener(RMDPhoneFinishActivityV2 activity) {
      this.activity = activity;
   }

   public void onAnimationEnd(Animation animation) {
      // Replay the fly-in animation up to five times while the sync has not started
      if(this.activity.syncStarted || ++this.activity.animStep >= 5) {
         this.activity.successIcon1.startAnimation(this.activity.successAnimSet1);
      } else {
         HandlerUtils.getMainHandler().postDelayed(new FinishRetryAnimTask(this), 300L);
      }

   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
      this.activity.flyIcon1.setVisibility(8);
      this.activity.flyIcon2.setVisibility(8);
      this.activity.flyIcon3.setVisibility(8);
   }
}
