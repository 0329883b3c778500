package com.tencent.huanji.component;

import android.view.animation.Animation;

/** After the press is released and the phone has shrunk back, the press animation is dropped. */
class PhoneTouchAnimListener extends SwitchAnimationAdapter {
    final PhoneView phoneView;

    PhoneTouchAnimListener(PhoneView phoneView) {
        this.phoneView = phoneView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        phoneView.clearAnimation();
    }
}
