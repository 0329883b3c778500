package com.tencent.huanji.init;

import com.tencent.huanji.utils.TemporaryThreadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues the delayed start-up tasks and runs them one after another on a worker thread.
 */
public class InitTaskManager {

    private static InitTaskManager instance;

    private final List<Runnable> tasks = new ArrayList<Runnable>();

    public static synchronized InitTaskManager getInstance() {
        if (instance == null) {
            instance = new InitTaskManager();
        }
        return instance;
    }

    public synchronized void addTask(Runnable task) {
        tasks.add(task);
    }

    public void start() {
        final List<Runnable> queued;
        synchronized (this) {
            queued = new ArrayList<Runnable>(tasks);
            tasks.clear();
        }
        TemporaryThreadManager.get().start(new Runnable() {
            @Override
            public void run() {
                for (Runnable task : queued) {
                    task.run();
                }
            }
        });
    }
}
