package com.tencent.huanji.module.task;

import android.os.Process;

import java.util.Iterator;

/**
 * Runs the scheduler's pending tasks one after another, then clears the queue.
 */
class SchedulerThread extends Thread {
    final TaskScheduler scheduler;

    SchedulerThread(TaskScheduler taskScheduler, String name) {
        super(name);
        this.scheduler = taskScheduler;
    }

    @Override
    public void run() {
        // 10 is a background priority on Android, below the default of 0.
        Process.setThreadPriority(10);
        // PriorityBlockingQueue's iterator does not follow priority order, so tasks may not run in
        // comparator order.
        Iterator<Task> iterator = this.scheduler.pendingQueue.iterator();
        while (iterator.hasNext()) {
            Task task = iterator.next();
            try {
                task.run();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        if (this.scheduler.pendingQueue != null) {
            this.scheduler.pendingQueue.clear();
        }
    }

}
