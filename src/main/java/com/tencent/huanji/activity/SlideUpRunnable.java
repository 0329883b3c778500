/*
 * Slides the phone container vertically toward the header's successful-finish position over 200 ms
 * and keeps it at the end position. flyAnimListener8 receives the animation's events.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.tencent.huanji.utils.LogUtil;

class SlideUpRunnable implements Runnable {
    final HidePanelAnimationListener listener;

    SlideUpRunnable(HidePanelAnimationListener hidePanelAnimationListener) {
        this.listener = hidePanelAnimationListener;
    }

    public void run() {
        int[] posDest = new int[2];
        if (this.listener.outerActivity.headerView != null) {
            // A null result from getSuccessfulFinish is handled below and keeps the default
            // offset.
            posDest = this.listener.outerActivity.headerView.getSuccessfulFinish();
        }
        int[] posSrc = new int[2];
        this.listener.outerActivity.successBgImage.getLocationOnScreen(posSrc);
        float toYDelta = -100.0f;
        // Falls back to -100 when posDest is null or either y coordinate is 0. Otherwise, a header
        // at y 300 and a background at y 900 give a delta of -600.
        if (!(posDest == null || posDest[1] == 0 || posSrc[1] == 0)) {
            toYDelta = ((float) (posDest[1] - posSrc[1])) * 1.0f;
        }
        if (posDest != null) {
            LogUtil.d("RMDPhoneFinishActivityV2", "posDest[0] : " + posDest[0] + ", posDest[1] : " + posDest[1]);
        }
        LogUtil.d("RMDPhoneFinishActivityV2", "posSrc[0] : " + posSrc[0] + ", posSrc[1] : " + posSrc[1]);
        LogUtil.d("RMDPhoneFinishActivityV2", "toYDelta : " + toYDelta);
        Animation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, toYDelta);
        animation.setAnimationListener(this.listener.outerActivity.flyAnimListener8);
        animation.setDuration(200);
        animation.setFillAfter(true);
        this.listener.outerActivity.phoneContainer.startAnimation(animation);
    }
}
