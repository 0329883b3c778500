/*
 * Replays one fly-in round for the repeat listener, starting flyOutSet, scaleInSet and scaleOutSet
 * on the three original images, which must all be non-null.
 */
package com.tencent.huanji.test;

class AnimTestRepeatRunnable implements Runnable {
    final AnimTestRepeatListener listener;

    AnimTestRepeatRunnable(AnimTestRepeatListener animTestRepeatListener) {
        this.listener = animTestRepeatListener;
    }

    @Override
    public void run() {
        this.listener.activity.flyOrgImage1.startAnimation(this.listener.activity.flyOutSet);
        this.listener.activity.flyOrgImage2.startAnimation(this.listener.activity.scaleInSet);
        this.listener.activity.flyOrgImage3.startAnimation(this.listener.activity.scaleOutSet);
    }
}
