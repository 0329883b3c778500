/*
 * First stage of the install success animation: when the animation ends, it shows successImage1
 * (0) and posts FadeInRunnable to the main handler.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

import com.tencent.huanji.utils.HandlerUtils;

class ShowViewAnimListener implements Animation.AnimationListener {
    final AppInstallActivity activity;

    ShowViewAnimListener(AppInstallActivity appInstallActivity) {
        this.activity = appInstallActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.activity.successImage1.setVisibility(0);
        // The 200 ms gap separates successImage1 appearing from the background animation and the
        // fade-in of successImage2 that FadeInRunnable starts.
        HandlerUtils.getMainHandler().postDelayed(new FadeInRunnable(this), 200L);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
