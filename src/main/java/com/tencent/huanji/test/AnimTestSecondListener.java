/*
 * Follows the second fly-in image: the original image is visible while the animation runs, then at
 * its end it is hidden and the second single image is shown.
 */
package com.tencent.huanji.test;

import android.view.animation.Animation;

class AnimTestSecondListener implements Animation.AnimationListener {
    final AnimTestActivity activity;

    AnimTestSecondListener(AnimTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (this.activity.flyOrgImage2 != null) {
            this.activity.flyOrgImage2.setVisibility(0);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE (4) hides the view but keeps its layout space.
        if (this.activity.flyOrgImage2 != null) {
            this.activity.flyOrgImage2.setVisibility(4);
        }
        if (this.activity.flySingleImage2 != null) {
            this.activity.flySingleImage2.setVisibility(0);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
