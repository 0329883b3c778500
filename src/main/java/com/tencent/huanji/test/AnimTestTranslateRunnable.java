/*
 * Delayed step after the slide ends: moves the phone container up 100 px over 200 ms, and
 * fillAfter leaves it at the raised position.
 */
package com.tencent.huanji.test;

import android.view.animation.TranslateAnimation;

class AnimTestTranslateRunnable implements Runnable {
    final AnimTestSlideListener listener;

    AnimTestTranslateRunnable(AnimTestSlideListener animTestSlideListener) {
        this.listener = animTestSlideListener;
    }

    @Override
    public void run() {
        TranslateAnimation trans = new TranslateAnimation(0.0f, 0.0f, 0.0f, -100.0f);
        trans.setDuration(200);
        trans.setFillAfter(true);
        this.listener.activity.phoneContainer.startAnimation(trans);
    }
}
