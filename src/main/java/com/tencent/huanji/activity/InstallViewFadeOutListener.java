/*
 * Second fly step, the same swap for the second pair: flyOrgImage2 is visible only during the
 * animation and flyImage2 is shown at its end. The swap uses INVISIBLE (4), so the layout keeps
 * its place, and a null view is skipped without affecting the other.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

class InstallViewFadeOutListener implements Animation.AnimationListener {
    final AppInstallActivity activity;

    InstallViewFadeOutListener(AppInstallActivity appInstallActivity) {
        this.activity = appInstallActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        if (this.activity.flyOrgImage2 != null) {
            this.activity.flyOrgImage2.setVisibility(0);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        if (this.activity.flyOrgImage2 != null) {
            this.activity.flyOrgImage2.setVisibility(4);
        }
        if (this.activity.flyImage2 != null) {
            this.activity.flyImage2.setVisibility(0);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
