/*
 * Runs on a TemporaryThreadManager thread started by InstallManager.installLocalApks and sends one
 * install request per local APK record, in list order.
 */
package com.tencent.huanji.utils.install;

import com.tencent.huanji.localres.model.LocalApkInfo;

import java.util.ArrayList;

class LocalApkInstallRunnable implements Runnable {

    final boolean silent;
    final ArrayList localApks;
    final InstallManager manager;

    LocalApkInstallRunnable(InstallManager installManager, ArrayList arrayList, boolean silent) {
        this.manager = installManager;
        this.localApks = arrayList;
        this.silent = silent;
    }

    @Override
    public void run() {
        // A null or empty list does nothing, and null records are skipped.
        if (this.localApks != null && !this.localApks.isEmpty()) {
            for (int i = 0; i < this.localApks.size(); i++) {
                LocalApkInfo apkInfo = (LocalApkInfo) this.localApks.get(i);
                if (apkInfo != null) {
                    // No DownloadTask exists for a local file, so null is passed, and
                    // sendInstallRequest hands that null to STReporter.reportDownloadState.
                    this.manager.sendInstallRequest(apkInfo.mPackageName, apkInfo.mPackageName, apkInfo.mAppName, apkInfo.mLocalFilePath, apkInfo.mVersionCode, apkInfo.signature, apkInfo.mPackageName, apkInfo.occupySize, this.silent, null);
                }
            }
        }
    }
}
