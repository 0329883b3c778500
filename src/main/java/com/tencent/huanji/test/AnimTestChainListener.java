/*
 * Reacts to an animation of the test activity ending by showing the first success image and, 200
 * ms later, posting the alpha runnable that starts the next step.
 */
package com.tencent.huanji.test;

import android.view.animation.Animation;

import com.tencent.huanji.utils.HandlerUtils;

class AnimTestChainListener implements Animation.AnimationListener {
    final AnimTestActivity activity;

    AnimTestChainListener(AnimTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.successImage1.setVisibility(0);
        HandlerUtils.getMainHandler().postDelayed(new AnimTestAlphaRunnable(this), 200);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
