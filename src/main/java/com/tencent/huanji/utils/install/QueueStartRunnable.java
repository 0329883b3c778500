/*
 * Timeout task scheduled by InstallTaskQueue.scheduleTimeout; it wakes the accessibility waiting
 * worker when it fires.
 */
package com.tencent.huanji.utils.install;

class QueueStartRunnable implements Runnable {

    final InstallTaskQueue queue;

    QueueStartRunnable(InstallTaskQueue installTaskQueue) {
        this.queue = installTaskQueue;
    }

    @Override
    public void run() {
        this.queue.wakeUpWaitingWorker();
    }
}
