/*
 * Background worker that drains a TaskScheduler's pendingQueue, running each task inline on this
 * thread until the queue is empty, and then clears it.
 */
package com.tencent.huanji.module.task;

import android.os.Process;

class SchedulerThread extends Thread {
    final TaskScheduler scheduler;

    SchedulerThread(TaskScheduler taskScheduler, String name) {
        super(name);
        this.scheduler = taskScheduler;
    }

    @Override
    public void run() {
        // 10 is the platform's THREAD_PRIORITY_BACKGROUND level, keeping this loop below
        // foreground work.
        Process.setThreadPriority(10);
        // Polling the PriorityBlockingQueue takes tasks in comparator order, including tasks
        // submitted while earlier ones run.
        Task task;
        // poll does not block, so the thread ends as soon as the queue is empty at that instant,
        // and later submissions need another start2.
        while ((task = this.scheduler.pendingQueue.poll()) != null) {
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
