/*
 * Runnable that cancels the wrapped FutureTask with interruption unless the task has already
 * completed or been cancelled; it also keeps the TemporaryThreadManager it was created with.
 */
package com.tencent.huanji.utils;

import java.util.concurrent.FutureTask;

class CancelTask implements Runnable {

    final TemporaryThreadManager manager;

    final FutureTask task;

    CancelTask(TemporaryThreadManager threadManager, FutureTask task) {
        this.manager = threadManager;
        this.task = task;
    }

    @Override
    public void run() {
        if (task.isDone() || task.isCancelled()) {
            return;
        }
        task.cancel(true);
    }
}
