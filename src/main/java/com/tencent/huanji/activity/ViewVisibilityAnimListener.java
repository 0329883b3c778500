/*
 * Swaps the second flying image for its landed copy. flyOrgImage2 is shown while the watched
 * animation runs and hidden when it ends, and then flyImage2 appears in its place. Each view is
 * null-checked, so a missing view is skipped.
 */
package com.tencent.huanji.activity;

import android.view.View;
import android.view.animation.Animation;

class ViewVisibilityAnimListener implements Animation.AnimationListener {
   final SwitchPhoneFinishActivityV2 activity;

   ViewVisibilityAnimListener(SwitchPhoneFinishActivityV2 activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
      if(this.activity.flyOrgImage2 != null) {
         this.activity.flyOrgImage2.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      if(this.activity.flyOrgImage2 != null) {
         this.activity.flyOrgImage2.setVisibility(View.INVISIBLE);
      }

      if(this.activity.flyImage2 != null) {
         this.activity.flyImage2.setVisibility(View.VISIBLE);
      }
   }
}
