/*
 * When run, hands the task to the proxy's event handler through refreshDownload.
 */
package com.tencent.huanji.download.manager;

import com.tencent.huanji.download.DownloadTask;

class TaskEnqueueTask implements Runnable
{
    final DownloadProxy proxy;
    final DownloadTask task;

    TaskEnqueueTask(final DownloadProxy proxy, final DownloadTask task) {
        this.proxy = proxy;
        this.task = task;
    }

    @Override
    public void run() {
        this.proxy.eventHandler.refreshDownload(this.task);
    }
}
