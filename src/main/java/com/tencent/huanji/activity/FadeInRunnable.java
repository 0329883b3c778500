/*
 * Second stage of the install success animation, posted 200 ms after ShowViewAnimListener's
 * animation ends.
 */
package com.tencent.huanji.activity;

import android.view.animation.AlphaAnimation;

class FadeInRunnable implements Runnable {
    final ShowViewAnimListener owner;

    FadeInRunnable(ShowViewAnimListener showViewAnimListener) {
        this.owner = showViewAnimListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.activity.successBgImage.startAnimation(this.owner.activity.resultAnimSet);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500L);
        // The image is made visible (0) before its 500 ms fade from alpha 0 to 1 starts; a hidden
        // view would not show the fade.
        this.owner.activity.successImage2.setVisibility(0);
        this.owner.activity.successImage2.startAnimation(alphaAnimation);
    }
}
