package com.tencent.huanji;

/**
 * Deferred init posted by AstApp.postDelayedInit: queues the delayed start-up tasks.
 */
public class DelayedInitTask implements Runnable {

    public DelayedInitTask(AstApp app) {
    }

    @Override
    public void run() {
        AstApp.initDelayedTasks();
    }
}
