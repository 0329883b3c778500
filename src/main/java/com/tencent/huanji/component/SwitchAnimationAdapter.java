package com.tencent.huanji.component;

import android.view.animation.Animation;

/** AnimationListener with empty callbacks; subclasses override the ones they need. */
public abstract class SwitchAnimationAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
