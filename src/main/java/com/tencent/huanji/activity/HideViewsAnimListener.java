/*
 * Chains the end of one install animation into a fade-out of the animation container. The views it
 * hides are set INVISIBLE (4), so the layout keeps their space.
 */
package com.tencent.huanji.activity;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class HideViewsAnimListener implements Animation.AnimationListener {
    final AppInstallActivity activity;

    HideViewsAnimListener(AppInstallActivity appInstallActivity) {
        this.activity = appInstallActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        this.activity.successImage1.setVisibility(4);
        this.activity.phoneLayout.setVisibility(4);
        // Each hidden view also has its animation cleared, so an animation still attached to it
        // does not keep it on screen.
        this.activity.phoneLayout.clearAnimation();
        this.activity.tipsInfoView.setVisibility(4);
        this.activity.tipsInfoView.clearAnimation();
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        if (this.activity.animContainer != null) {
            // Fades the container from 1 to 0 over 500 ms and hands its end to finishAnimListener;
            // nothing fades if the container is null.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500L);
            alphaAnimation.setAnimationListener(this.activity.finishAnimListener);
            this.activity.animContainer.startAnimation(alphaAnimation);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
