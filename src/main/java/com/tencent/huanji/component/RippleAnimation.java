package com.tencent.huanji.component;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Grows the ripple rings from the start radius to the largest one over each loop. */
class RippleAnimation extends Animation {
    final RippleView rippleView;

    RippleAnimation(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        rippleView.radius = rippleView.startRadius + interpolatedTime * (rippleView.maxRadius - rippleView.startRadius);
        rippleView.invalidate();
    }
}
