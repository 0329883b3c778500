/*
 * Follows the first fly-in image: the original image is shown while the animation runs, and at its
 * end it is hidden and the first single image is shown.
 */
package com.tencent.huanji.test;

import android.view.animation.Animation;

class AnimTestFirstListener implements Animation.AnimationListener {
    final AnimTestActivity activity;

    AnimTestFirstListener(AnimTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Each view is checked for null, so an unset field only skips that one step.
        if (this.activity.flyOrgImage1 != null) {
            this.activity.flyOrgImage1.setVisibility(0);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.activity.flyOrgImage1 != null) {
            this.activity.flyOrgImage1.setVisibility(4);
        }
        if (this.activity.flySingleImage1 != null) {
            this.activity.flySingleImage1.setVisibility(0);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
