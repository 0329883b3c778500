/*
 * Removes the install-environment progress shown through CfgInstallEnvUIManager;
 * DelayedPatchCheckRunnable posts it to the main handler with a 20-second delay.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.apkpatchgear.ui.CfgInstallEnvUIManager;

class CancelPatchRunnable implements Runnable {
    final DelayedPatchCheckRunnable owner;

    CancelPatchRunnable(DelayedPatchCheckRunnable delayedPatchCheckRunnable) {
        this.owner = delayedPatchCheckRunnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        CfgInstallEnvUIManager.getInstance().removeInstallProgress();
    }
}
