/*
 * When the hide animation starts, hides the success icon, phone layout and tips text (8 is
 * View.GONE) and clears the animations on the latter two. When it ends, shows the success
 * background and posts SlideUpRunnable to the main handler 200 ms later.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

import com.tencent.huanji.utils.HandlerUtils;

class HidePanelAnimationListener implements Animation.AnimationListener {
    final RMDPhoneFinishActivityV2 outerActivity;

    HidePanelAnimationListener(RMDPhoneFinishActivityV2 v2) {
        outerActivity = v2;
    }

    public void onAnimationStart(Animation animation) {
        outerActivity.successIcon1.setVisibility(8);
        outerActivity.phoneLayout.setVisibility(8);
        outerActivity.phoneLayout.clearAnimation();
        outerActivity.tipsInfoText.setVisibility(8);
        outerActivity.tipsInfoText.clearAnimation();
    }

    public void onAnimationEnd(Animation animation) {
        outerActivity.successBgImage.setVisibility(0);
        HandlerUtils.getMainHandler().postDelayed(new SlideUpRunnable(this), 200);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
