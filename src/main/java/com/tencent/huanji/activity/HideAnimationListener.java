/*
 * Finishes a bottom-bar fade by hiding the bar for good once the alpha animation that
 * HideViewRunnable starts has ended.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

    final HideViewRunnable hideRunnable;

    HideAnimationListener(HideViewRunnable hideViewRunnable) {
        this.hideRunnable = hideViewRunnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Without fillAfter the view looks normal again when the animation ends, so setting GONE
        // (8) is what keeps the bar hidden and frees its layout space.
        this.hideRunnable.activity.bottomBar.setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
