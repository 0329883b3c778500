package com.tencent.huanji.component;

import android.view.animation.Animation;

/** Once the phone has popped up it starts shaking. */
class PhoneShowAnimListener extends SwitchAnimationAdapter {
    final PhoneView phoneView;

    PhoneShowAnimListener(PhoneView phoneView) {
        this.phoneView = phoneView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        phoneView.startPhoneShakeAnim();
    }
}
