/*
 * Runs on the main handler for removeInstallProgress: removes the overlay, then clears
 * progressView and isAdded so the next showProgress creates and adds a new view.
 */
package com.tencent.huanji.apkpatchgear.ui;

import com.tencent.huanji.utils.LogUtil;

class RemoveInstallProgressTask implements Runnable {

    final CfgInstallEnvUIManager env;

    RemoveInstallProgressTask(CfgInstallEnvUIManager env) {
        this.env = env;
    }

    @Override
    public void run() {
        try {
            LogUtil.debug("Accessibility", "removeInstallProgress called.");
            env.windowManager.removeView(env.progressView);
            env.progressView = null;
            env.isAdded = false;
        } catch (Exception lE) {
            lE.printStackTrace();
        }

    }
}
