/*
 * Third fly-in image: shown while the animation runs, then hidden at the end, when pulseAnim
 * starts on all three single images.
 */
package com.tencent.huanji.test;

import android.view.animation.Animation;

class AnimTestThirdListener implements Animation.AnimationListener {
    final AnimTestActivity activity;

    AnimTestThirdListener(AnimTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (this.activity.flyOrgImage3 != null) {
            this.activity.flyOrgImage3.setVisibility(0);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.activity.flyOrgImage3 != null) {
            this.activity.flyOrgImage3.setVisibility(4);
        }
        // Needs all three single images; the one pulseAnim instance is started on each, and only
        // the third is made visible here, the first two being shown by the first and second
        // listeners.
        if (!(this.activity.flySingleImage1 == null || this.activity.flySingleImage2 == null || this.activity.flySingleImage3 == null)) {
            this.activity.flySingleImage1.startAnimation(this.activity.pulseAnim);
            this.activity.flySingleImage2.startAnimation(this.activity.pulseAnim);
            this.activity.flySingleImage3.startAnimation(this.activity.pulseAnim);
            this.activity.flySingleImage3.setVisibility(0);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
