/*
 * After the loading-finish animation, removes the animation container and, unless this is a
 * second-pass receive, starts the patch check.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

import com.tencent.huanji.Global;
import com.tencent.huanji.apkpatchgear.ui.CfgInstallEnvUIManager;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.TemporaryThreadManager;

class LoadingFinishAnimListener2 implements Animation.AnimationListener {
    final AppInstallActivity activity;

    LoadingFinishAnimListener2(AppInstallActivity appInstallActivity) {
        this.activity = appInstallActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        if (this.activity.animContainer != null) {
            // GONE (8) also removes the container from layout, unlike the INVISIBLE used for other
            // views in these listeners.
            this.activity.animContainer.setVisibility(8);
        }
        // When Global.isSecondPassReceive is true, nothing further happens: no progress view and
        // no checkPatchTask.
        if (!Global.isSecondPassReceive) {
            LogUtil.debug("AppInstallActivity", "loadingFinishAnimAnimationListener onAnimationEnd. start showProgressView.. Global.isSecondPassReceive=" + Global.isSecondPassReceive);
            // Progress is shown before checkPatchTask is handed to a worker thread, so it is up
            // before the check starts.
            CfgInstallEnvUIManager.getInstance().showProgress(null);
            TemporaryThreadManager.get().start(this.activity.checkPatchTask);
        }
    }
}
