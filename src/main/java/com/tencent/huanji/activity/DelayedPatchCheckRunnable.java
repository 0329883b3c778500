/*
 * When run, schedules CancelPatchRunnable on the main handler 20 000 ms later, so the
 * install-environment progress is removed after that delay.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.utils.HandlerUtils;

class DelayedPatchCheckRunnable implements Runnable {
    final AppInstallActivity activity;

    DelayedPatchCheckRunnable(AppInstallActivity appInstallActivity) {
        this.activity = appInstallActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        HandlerUtils.getMainHandler().postDelayed(new CancelPatchRunnable(this), 20000L);
    }
}
