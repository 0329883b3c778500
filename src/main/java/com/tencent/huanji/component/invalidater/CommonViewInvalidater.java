package com.tencent.huanji.component.invalidater;

import java.util.LinkedList;

/**
 * Hands invalidation messages to their targets at once while the view can take them
 * (canHandleMessage), and keeps them in order until handleQueueMsg otherwise.
 */
public abstract class CommonViewInvalidater {
    private final LinkedList<ViewInvalidateMessage> queue = new LinkedList<>();

    protected abstract boolean canHandleMessage();

    public void dispatchMessage(ViewInvalidateMessage message) {
        if (canHandleMessage()) {
            deliver(message);
        } else {
            synchronized (queue) {
                queue.add(message);
            }
        }
    }

    protected void handleQueueMsg() {
        while (true) {
            ViewInvalidateMessage message;
            synchronized (queue) {
                message = queue.poll();
            }
            if (message == null) {
                return;
            }
            deliver(message);
        }
    }

    private void deliver(ViewInvalidateMessage message) {
        if (message.target != null) {
            message.target.handleMessage(message);
        }
    }
}
