/*
 * Runs tasks in two ways. Tasks with no dependents go into a priority queue that start2 drains on
 * one background thread, and tasks with dependents wait in a list. The scheduler makes itself
 * every submitted task's listener. When a task finishes, it removes that task from each waiting
 * task's dependents and launches, through TemporaryThreadManager, any waiting task left with none.
 * submit and onTaskFinished share the synchronized lock.
 */
package com.tencent.huanji.module.task;

import android.os.Handler;

import com.tencent.huanji.utils.TemporaryThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public class TaskScheduler implements TaskListener {

    /**
     * Handler() binds to the Looper of the thread that first loads this class, and that thread
     * must have one.
     */
    protected static Handler mainHandler = new MainThreadHandler();

    public PriorityBlockingQueue<Task> pendingQueue;
    public List<Task> waitingList;

    public TaskScheduler() {
        pendingQueue = new PriorityBlockingQueue<Task>(10, new TaskComparator());
        waitingList = new ArrayList<Task>();
    }

    public synchronized boolean submit(Task task) {
        boolean b = false;
        // Only pendingQueue is checked, using equals, so a task already in waitingList can be
        // added again.
        if (task != null && !pendingQueue.contains(task)) {
            task.setListener(this);

            // Both add calls return true on success.
            b = task.getDependents().size() > 0 ? waitingList.add(task) : pendingQueue.add(task);
        }
        return b;
    }

    /**
     * Runs everything in pendingQueue once on a new thread, in priority order, including tasks
     * submitted while it runs.
     */
    public void start2() {
        SchedulerThread thread = new SchedulerThread(this, "StartThread");
        thread.start();
    }

    @Override
    public void onTaskStarted(Task task) {

    }

    @Override
    public synchronized void onTaskFinished(Task finishedTask) {
        // Released tasks are collected and removed after the loop, because removing from
        // waitingList while iterating over it would throw ConcurrentModificationException.
        List<Task> arrayList = new ArrayList<Task>();
        task : for (Task task : waitingList) {
            if (task.getDependents().contains(finishedTask)) {
                task.getDependents().remove(finishedTask);

                if (task.getDependents().size() == 0) {
                    // Released tasks keep this scheduler as their listener, so chains of
                    // dependencies cascade.
                    TemporaryThreadManager.get().start(task);
                    arrayList.add(task);
                    continue task;
                }
            }
        }

        waitingList.removeAll(arrayList);

        if (waitingList.size() == 0) {
        }
    }

    @Override
    public void onTaskError(Task task, Exception e) {
        e.printStackTrace();
    }
}
