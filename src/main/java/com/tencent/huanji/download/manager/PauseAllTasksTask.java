/*
 * Pauses every task of the proxy that is downloading, queuing or already paused. For each one it
 * marks the task PAUSED, notifies listeners, saves the task, then pauses it in the download SDK.
 */
package com.tencent.huanji.download.manager;

import com.tencent.downloadsdk.DownloadManager;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;

class PauseAllTasksTask implements Runnable
{
    final DownloadProxy proxy;

    PauseAllTasksTask(final DownloadProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        for (final DownloadTask task : this.proxy.getAllTasks()) {
            if (task.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING || task.downloadState == SimpleDownloadInfo.DownloadState.QUEUING || task.downloadState == SimpleDownloadInfo.DownloadState.PAUSED) {
                // APK downloads that are neither installed nor updates are marked as waiting for
                // Wi-Fi, but only when Wi-Fi booking download is enabled.
                if (task.downloadType == SimpleDownloadInfo.DownloadType.APK && ConfigManager.getInstance().isWifiBookingDownload() && !task.isInstalled() && !task.isUpdate()) {
                    task.uiType = SimpleDownloadInfo.UIType.WISE_AUTO_NO_WIFI_BOOKING_DOWNLOAD;
                }
                task.downloadState = SimpleDownloadInfo.DownloadState.PAUSED;
                DownloadProxy.notifyStateChanged(this.proxy, task, SimpleDownloadInfo.DownloadState.PAUSED);
                this.proxy.saveTask(task);
                // The SDK pause comes after the saved state change, so the stored state already
                // reads PAUSED when the SDK stops.
                DownloadManager.getInstance().pauseTask(task.getSdkType(), task.taskKey);
            }
        }
    }
}
