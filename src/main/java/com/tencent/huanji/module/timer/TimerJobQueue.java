/*
 * A daemon worker thread, started by its own constructor, that runs timer jobs named by class
 * name. enqueue appends a name under the lock and wakes the thread. run waits for names, takes
 * them all at once and runs each one through runJob.
 */
package com.tencent.huanji.module.timer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TimerJobQueue extends Thread {

    public LinkedList<String> pendingClasses = new LinkedList();

    public Object lock = new Object();

    public TimerJobQueue() {
        super();

        this.setName("Thread_" + TimerJobQueue.class.getSimpleName());
        this.setDaemon(true);
        this.start();
    }

    @Override
    public void run() {

        while (true) {

            List<String> snapshot = null;

            synchronized (lock) {
                // Waits inside a loop, so a spurious wakeup or an interrupt, which is only
                // printed, leads back to waiting.
                while (pendingClasses.size() == 0) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Copies and clears under the lock, then runs outside it, so enqueue is not
                // blocked while jobs execute.
                snapshot = new ArrayList<String>(pendingClasses);
                pendingClasses.clear();
            }

            if (snapshot == null || snapshot.isEmpty()) {
                break;
            }

            for (String clazz : snapshot) {
                runJob(clazz);
            }
        }
    }

    public void enqueue(String className) {
        synchronized (lock) {
            pendingClasses.add(className);
            lock.notify();
        }
    }

    /**
     * Needs a public no-argument constructor. Any failure is printed, and the class is
     * instantiated twice.
     */
    public void runJob(String className) {
        TimerJob job;
        try {
            // Any exception from loading, building or running the job is printed, and the loop
            // moves on to the next name.
            Class clazz = Class.forName(className);
            // 需要捕获InstantiationException异常
            if (clazz.newInstance() instanceof TimerJob) {
                job = (TimerJob) clazz.newInstance();
                // A disabled job is built but not executed.
                if (job != null && job.isEnabled()) {
                    job.execute();
                }
            }
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InstantiationException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
