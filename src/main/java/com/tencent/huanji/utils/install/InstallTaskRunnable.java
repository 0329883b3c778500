/*
 * Runs on a TemporaryThreadManager thread started by InstallManager.installTask and forwards one
 * download task's fields to sendInstallRequest, so the caller returns before any install work.
 */
package com.tencent.huanji.utils.install;

import com.tencent.huanji.download.DownloadTask;

class InstallTaskRunnable implements Runnable {

    final boolean silent;
    final DownloadTask task;
    final InstallManager manager;

    InstallTaskRunnable(InstallManager installManager, DownloadTask task, boolean silent) {
        this.manager = installManager;
        this.task = task;
        this.silent = silent;
    }

    @Override
    public void run() {
        // A null task does nothing; silent is passed as the isVisible argument.
        if (this.task != null) {
            this.manager.sendInstallRequest(this.task.downloadTicket, this.task.packageName, this.task.appName, this.task.getApkFilePath(), this.task.versionCode, this.task.signature, this.task.downloadTicket, this.task.fileSize, this.silent, this.task);
        }
    }
}
