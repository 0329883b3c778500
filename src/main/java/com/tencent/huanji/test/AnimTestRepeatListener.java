/*
 * Repeats the fly-in round: on start it hides the three single images; on end it counts rounds in
 * the static animRound and either replays the round 300 ms later or starts the success bounce.
 */
package com.tencent.huanji.test;

import android.view.animation.Animation;

import com.tencent.huanji.utils.HandlerUtils;

class AnimTestRepeatListener implements Animation.AnimationListener {
    final AnimTestActivity activity;

    AnimTestRepeatListener(AnimTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.flySingleImage1.setVisibility(4);
        this.activity.flySingleImage2.setVisibility(4);
        this.activity.flySingleImage3.setVisibility(4);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Static, so all activity instances share the count; from 0, the first end gives 1 and
        // replays, the second gives 2 and falls through to bounceSet.
        AnimTestActivity.animRound = AnimTestActivity.animRound + 1;
        // Replay the fly-in round once more before moving on to the success animation
        if (AnimTestActivity.animRound < 2) {
            HandlerUtils.getMainHandler().postDelayed(new AnimTestRepeatRunnable(this), 300);
            return;
        }
        this.activity.successImage1.startAnimation(this.activity.bounceSet);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
