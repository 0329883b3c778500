/*
 * Restarts the fly animations on flyOrgImage1, 2 and 3 with successAnimSet, flyAnimSet and
 * fadeAnimSet; NetworkRetryAnimListener posts it 300 ms after a round ends offline.
 */
package com.tencent.huanji.activity;

class StartAnimationsRunnable implements Runnable {
    final NetworkRetryAnimListener owner;

    StartAnimationsRunnable(NetworkRetryAnimListener networkRetryAnimListener) {
        this.owner = networkRetryAnimListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.activity.flyOrgImage1.startAnimation(this.owner.activity.successAnimSet);
        this.owner.activity.flyOrgImage2.startAnimation(this.owner.activity.flyAnimSet);
        this.owner.activity.flyOrgImage3.startAnimation(this.owner.activity.fadeAnimSet);
    }
}
