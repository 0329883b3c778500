/*
 * Posted to the main handler by InstallTaskQueue.postAccessibilityRequest; when it runs, it wraps
 * the task bean in message 1024 and hands it to the queue dispatcher's dispatchMessage on that
 * thread.
 */
package com.tencent.huanji.utils.install;

import com.tencent.huanji.download.model.InstallUninstallTaskBean;

class DispatchMessageRunnable implements Runnable {

    final InstallUninstallTaskBean task;

    final InstallTaskQueue queue;

    DispatchMessageRunnable(InstallTaskQueue installTaskQueue, InstallUninstallTaskBean taskBean) {
        this.queue = installTaskQueue;
        this.task = taskBean;
    }

    @Override
    public void run() {
        this.queue.eventDispatcher.dispatchMessage(this.queue.eventDispatcher.obtainMessage(1024, this.task));
    }
}
