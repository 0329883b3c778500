/*
 * Fades out the select-items screen's bottom bar over 800 ms. HideAnimationListener then sets it
 * GONE when the fade ends.
 */
package com.tencent.huanji.activity;

import android.view.animation.AlphaAnimation;

class HideViewRunnable implements Runnable {

    final SelectItemsActivity activity;

    HideViewRunnable(SelectItemsActivity selectItemsActivity) {
        this.activity = selectItemsActivity;
    }

    @Override
    public void run() {
        // When the bar was never set, nothing happens and no listener is attached.
        if (this.activity.bottomBar != null) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(800);
            alphaAnimation.setAnimationListener(new HideAnimationListener(this));
            this.activity.bottomBar.startAnimation(alphaAnimation);
        }
    }
}
