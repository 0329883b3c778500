/*
 * Ends each round of the install fly animation by either moving on to the zoom animation or
 * replaying the fly animations while the network is still down.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.utils.HandlerUtils;

class NetworkRetryAnimListener implements Animation.AnimationListener {
    final AppInstallActivity activity;

    NetworkRetryAnimListener(AppInstallActivity appInstallActivity) {
        this.activity = appInstallActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        // The three result images are hidden at the start of every round, so results from an
        // earlier round do not stay visible during a replay.
        this.activity.flyImage1.setVisibility(4);
        this.activity.flyImage2.setVisibility(4);
        this.activity.flyImage3.setVisibility(4);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // Replay the fly animations up to five times while no network is available
        if (NetworkManager.isNetworkAvailable() || ++this.activity.state >= 5) {
            this.activity.successImage1.startAnimation(this.activity.zoomAnimSet);
            return;
        }
        HandlerUtils.getMainHandler().postDelayed(new StartAnimationsRunnable(this), 300L);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
