package com.tencent.huanji.component;

import android.view.animation.Animation;

/** Once the phone has moved along the arc it settles upright at full size and starts shaking. */
class PhoneRotateAnimListener extends SwitchAnimationAdapter {
    final PhoneView phoneView;

    PhoneRotateAnimListener(PhoneView phoneView) {
        this.phoneView = phoneView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        phoneView.clearAnimation();
        phoneView.setRotation(0);
        phoneView.setScaleX(1);
        phoneView.setScaleY(1);
        phoneView.startPhoneShakeAnim();
    }
}
