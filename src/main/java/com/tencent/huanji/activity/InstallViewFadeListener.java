/*
 * First fly step of the install animation: flyOrgImage1 is shown while the animation runs and, at
 * its end, is hidden (4) and replaced by flyImage1. Each view is null-checked on its own, so one
 * missing view does not stop the other from changing.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

class InstallViewFadeListener implements Animation.AnimationListener {
    final AppInstallActivity activity;

    InstallViewFadeListener(AppInstallActivity appInstallActivity) {
        this.activity = appInstallActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        if (this.activity.flyOrgImage1 != null) {
            this.activity.flyOrgImage1.setVisibility(0);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        if (this.activity.flyOrgImage1 != null) {
            this.activity.flyOrgImage1.setVisibility(4);
        }
        if (this.activity.flyImage1 != null) {
            this.activity.flyImage1.setVisibility(0);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
