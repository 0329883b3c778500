package com.tencent.huanji;

/**
 * Deferred init posted by AstApp.postDelayedInit: queues the delayed start-up tasks.
 */
public class DelayedInitTask implements Runnable {

    private final AstApp app;

    public DelayedInitTask(AstApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        AstApp.initDelayedTasks();
    }
}
