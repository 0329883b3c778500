/*
 * Runs detect tasks one after another on a single background thread. submit queues valid tasks and
 * starts the thread if none is running. run waits five seconds, then repeats the task at the head
 * of the queue until its detectCount reaches its limit before moving on, and exits once the queue
 * is empty. The running flag is shared between submitting threads and the worker.
 */
package com.tencent.halley.detect.executor;

import android.os.SystemClock;
import android.util.Log;

import com.tencent.halley.detect.DetectTask;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DetectExecutor implements Runnable {
    private ConcurrentLinkedQueue<DetectTask> pendingTasks = new ConcurrentLinkedQueue<DetectTask>();

    private volatile boolean running = false;

    private boolean startThread() {
        boolean started = true;
        // If a worker is already running, no thread is started and true is returned; the running
        // worker picks up the new tasks from the queue.
        if (!running) {
            try {
                Thread thread = new Thread(this, "HalleyDownloadDetectThread");
                thread.start();
                running = true;
            } catch (Exception e) {
                running = false;
                started = false;
            }
        }

        return started;
    }


    public boolean submit(List<DetectTask> taskList) {
        try {
            if (taskList != null) {
                for (DetectTask task : taskList) {
                    // Tasks with an empty URL or a non-positive size are logged and dropped.
                    if (task != null && task.isValid()) {
                        pendingTasks.offer(task);
                        Log.d("DownloadDetector", "DetectExecutor::detect offer task:" + task);
                    } else {
                        Log.w("DownloadDetector", "DetectExecutor::detect drop task:" + task);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startThread();
    }

    @Override
    public void run() {
        try {
            SystemClock.sleep(5000);
            while (true) {
                // peek rather than poll keeps the task at the head so it can run again; with
                // detectTimes 3 it runs three times in a row before it is removed.
                DetectTask task = pendingTasks.peek();
                if (task == null) {
                    return;
                }

                if (task.detectCount >= task.getDetectTimes()) {
                    pendingTasks.poll();
                    continue;
                }

                DetectTaskRunnable detectTaskRunnable;
                try {
                    detectTaskRunnable = new DetectTaskRunnable(task);
                    detectTaskRunnable.run();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Counted in finally so a run that throws still uses up one attempt, and the
                    // loop cannot spin forever on one task.
                    task.detectCount++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared on every exit, normal or exceptional, so a later submit starts a new thread.
            running = false;
        }
    }
}
