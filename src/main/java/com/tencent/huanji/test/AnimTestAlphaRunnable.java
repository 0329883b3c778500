/*
 * Runs after the chain listener's delay: bounces the success background with bounceSetAlt and
 * fades in the second success image.
 */
package com.tencent.huanji.test;

import android.view.animation.AlphaAnimation;

class AnimTestAlphaRunnable implements Runnable {
    final AnimTestChainListener listener;

    AnimTestAlphaRunnable(AnimTestChainListener animTestChainListener) {
        this.listener = animTestChainListener;
    }

    @Override
    public void run() {
        this.listener.activity.successBgImage.startAnimation(this.listener.activity.bounceSetAlt);
        AlphaAnimation alphaExpand = new AlphaAnimation(0.0f, 1.0f);
        alphaExpand.setDuration(500);
        // VISIBLE first, so the 0-to-1 alpha fade over 500 ms can be seen.
        this.listener.activity.successImage2.setVisibility(0);
        this.listener.activity.successImage2.startAnimation(alphaExpand);
    }
}
