/*
 * Runs on a worker thread started by InstallManager.installTasks and hands each download task in
 * the list, in order, to InstallManager.sendInstallRequest.
 */
package com.tencent.huanji.utils.install;

import com.tencent.huanji.download.DownloadTask;

import java.util.ArrayList;

class BatchInstallRunnable implements Runnable {

    final boolean silent;
    final ArrayList tasks;
    final InstallManager manager;

    BatchInstallRunnable(InstallManager installManager, ArrayList arrayList, boolean silent) {
        this.manager = installManager;
        this.tasks = arrayList;
        this.silent = silent;
    }

    @Override
    public void run() {
        // A null or empty list does nothing, and null entries are skipped instead of ending the
        // loop.
        if (this.tasks != null && !this.tasks.isEmpty()) {
            for (int i = 0; i < this.tasks.size(); i++) {
                DownloadTask task = (DownloadTask) this.tasks.get(i);
                if (task != null) {
                    // silent is forwarded as the visibility flag that sendInstallRequest copies
                    // into the bean's needConfirm.
                    this.manager.sendInstallRequest(task.downloadTicket, task.packageName, task.appName, task.getApkFilePath(), task.versionCode, task.signature, task.downloadTicket, task.fileSize, this.silent, task);
                }
            }
        }
    }
}
