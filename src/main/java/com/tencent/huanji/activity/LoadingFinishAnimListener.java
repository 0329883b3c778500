/*
 * When the loading-finish animation ends, hides the header's successful-finish element and removes
 * the animation container (8 is View.GONE). Either view may be null, in which case that step is
 * skipped.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

import com.tencent.huanji.utils.LogUtil;

class LoadingFinishAnimListener implements Animation.AnimationListener {
    final RMDPhoneFinishActivityV2 outerActivity;

    LoadingFinishAnimListener(RMDPhoneFinishActivityV2 v2) {
        outerActivity = v2;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        if (outerActivity.headerView != null) {
            outerActivity.headerView.setSuccessfulFinishVisibility(false);
        }
        if (outerActivity.animContainer != null) {
            outerActivity.animContainer.setVisibility(8);
        }
        LogUtil.d("RMDPhoneFinishActivityV2", "loadingFinishAnimAnimationListener onAnimationEnd. start showProgressView..");
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
