/*
 * Removes the loading animation container from AppInstallActivity once its animation ends.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

class HideLoadingAnimListener implements Animation.AnimationListener {
    final AppInstallActivity activity;

    HideLoadingAnimListener(AppInstallActivity appInstallActivity) {
        this.activity = appInstallActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // The container is skipped when null; otherwise its animation is cleared first and it is
        // then set GONE (8), which takes it out of layout rather than only hiding it.
        if (this.activity.animContainer != null) {
            this.activity.animContainer.clearAnimation();
            this.activity.animContainer.setVisibility(8);
        }
    }
}
