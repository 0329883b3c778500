/*
 * When the success animation ends, clears and hides the animation container (8 is View.GONE),
 * shows the header's successful-finish element and clears the list view's animation. Each view is
 * skipped if it is null.
 */
package com.tencent.huanji.activity;

import android.view.animation.Animation;

class SuccessFinishAnimListener implements Animation.AnimationListener {
    final RMDPhoneFinishActivityV2 outerActivity;

    SuccessFinishAnimListener(RMDPhoneFinishActivityV2 v2) {
        outerActivity = v2;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        if (outerActivity.animContainer != null) {
            outerActivity.animContainer.clearAnimation();
            outerActivity.animContainer.setVisibility(8);
        }
        if (outerActivity.headerView != null) {
            outerActivity.headerView.setSuccessfulFinishVisibility(true);
        }
        if (outerActivity.listView != null) {
            outerActivity.listView.clearAnimation();
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
