/*
 * Runs the warm-up utility with the application instance.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.utils.WarmupUtils;

class SwitchPhoneWarmupRunnable implements Runnable {

    final SwitchPhoneActivity activity;

    SwitchPhoneWarmupRunnable(SwitchPhoneActivity switchPhoneActivity) {
        this.activity = switchPhoneActivity;
    }

    @Override
    public void run() {
        // The application rather than the activity is passed, so the warm-up does not hold the
        // activity.
        WarmupUtils.warmup(AstApp.getInstance());
    }
}
