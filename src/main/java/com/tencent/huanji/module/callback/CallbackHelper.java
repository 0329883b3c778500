package com.tencent.huanji.module.callback;

import com.tencent.huanji.utils.HandlerUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered callbacks of one engine; broadcast hands each of them to a Caller.
 */
public class CallbackHelper<T> {
    /** One delivery, applied to every registered callback. */
    public interface Caller<T> {
        void call(T callback);
    }

    private final CopyOnWriteArrayList<T> callbacks = new CopyOnWriteArrayList<T>();

    public void register(T callback) {
        if (callback != null) {
            callbacks.addIfAbsent(callback);
        }
    }

    public void unregister(T callback) {
        callbacks.remove(callback);
    }

    public void broadcast(Caller<T> caller) {
        for (T callback : callbacks) {
            caller.call(callback);
        }
    }

    public void broadcastInMainThread(Caller<T> caller) {
        HandlerUtils.getMainHandler().post(new CallbackBroadcastTask(this, caller));
    }
}
