/*
 * Drives the third fly step of the install animation: flyOrgImage3 is visible only while the
 * animation runs, and afterwards the three fly images shake together.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

class InstallAnimStartListener implements Animation.AnimationListener {
    final AppInstallActivity activity;

    InstallAnimStartListener(AppInstallActivity appInstallActivity) {
        this.activity = appInstallActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        if (this.activity.flyOrgImage3 != null) {
            this.activity.flyOrgImage3.setVisibility(0);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        if (this.activity.flyOrgImage3 != null) {
            this.activity.flyOrgImage3.setVisibility(4);
        }
        // All three images must exist before any of them starts; they share the single shakeAnim
        // object, and only flyImage3 is revealed here, since the fade listeners show the other
        // two.
        if (this.activity.flyImage1 != null && this.activity.flyImage2 != null && this.activity.flyImage3 != null) {
            this.activity.flyImage1.startAnimation(this.activity.shakeAnim);
            this.activity.flyImage2.startAnimation(this.activity.shakeAnim);
            this.activity.flyImage3.startAnimation(this.activity.shakeAnim);
            this.activity.flyImage3.setVisibility(0);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
