/*
 * Task that opens the finish page only when both checks pass on the temp directory: its APKs are
 * installed and its backup apps are available. Otherwise it does nothing.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.utils.ApkUtils;

class LoadDataTask implements Runnable {
    final AppInstallActivity activity;

    LoadDataTask(AppInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ApkUtils.areDirApksInstalled(ApkUtils.tempDir) && 
                ApkUtils.areBackupAppsAvailable(ApkUtils.tempDir)) {
            activity.openFinishPage();
        }
    }
}
