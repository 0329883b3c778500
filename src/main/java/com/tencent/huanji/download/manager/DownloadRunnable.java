/*
 * Background task run through the manager's startDownload. It restarts the download for its key,
 * but only if the manager's taskBean is non-null when run executes.
 */
package com.tencent.huanji.download.manager;

class DownloadRunnable implements Runnable {

    final InstallUninstallDialogManager manager;

    final String downloadKey;

    DownloadRunnable(InstallUninstallDialogManager manager, String downloadKey) {
        this.manager = manager;
        this.downloadKey = downloadKey;
    }

    @Override
    public void run() {
        if (this.manager.taskBean != null) {
            DownloadProxy.getInstance().startDownload(this.downloadKey, true);
        }
    }
}
