/*
 * Restarts the download for one package through the download proxy on a background thread, then
 * asks WiseDownloadManager to schedule its next task, so the wise-download queue keeps moving.
 */
package com.tencent.huanji.module.wisedownload;

import com.tencent.huanji.download.manager.DownloadProxy;

class DownloadRetryTask implements Runnable {
    DownloadRetryTask(WiseDownloadManager2 manager, String packageName) {
        this.manager = manager;
        this.packageName = packageName;
    }

    @Override
    public void run()
    {
        DownloadProxy.getInstance().restartTask(packageName);

        WiseDownloadManager.getInstance().scheduleNext();
    }

    final WiseDownloadManager2 manager;
    final String packageName;
}
