/*
 * Brackets the slide animation: on start it hides the first success image, the phone layout and
 * the tips text; at the end it shows the success background and, 200 ms later, lifts the phone
 * container.
 */
package com.tencent.huanji.test;

import android.view.animation.Animation;

import com.tencent.huanji.utils.HandlerUtils;

class AnimTestSlideListener implements Animation.AnimationListener {
    final AnimTestActivity activity;

    AnimTestSlideListener(AnimTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.successImage1.setVisibility(4);
        this.activity.phoneLayout.setVisibility(4);
        // clearAnimation drops any animation still set on the view, along with any transform it
        // left behind.
        this.activity.phoneLayout.clearAnimation();
        this.activity.tipsText.setVisibility(4);
        this.activity.tipsText.clearAnimation();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.successBgImage.setVisibility(0);
        HandlerUtils.getMainHandler().postDelayed(new AnimTestTranslateRunnable(this), 200);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
