package com.tencent.huanji.localres;

import com.tencent.huanji.module.callback.ActionCallback;
import com.tencent.huanji.module.callback.CallbackHelper;
import com.tencent.huanji.utils.HandlerUtils;

/**
 * Keeps the registered callbacks and broadcasts to them, either directly or on the main thread.
 */
public abstract class CallbackDispatcher<T extends ActionCallback> {
    public CallbackHelper<T> callbacks = new CallbackHelper<>();

    public void registerCallback(T paramT) {
        callbacks.register(paramT);
    }

    protected void postCallback(CallbackHelper.Caller<T> paramCaller) {
        // The broadcast is queued to the main handler, so callbacks run there later and not on the
        // caller's thread.
        HandlerUtils.getMainHandler().post(new BroadcastRunnable(this, paramCaller));
    }

    protected void broadcastCallback(CallbackHelper.Caller<T> paramCaller) {
        callbacks.broadcast(paramCaller);
    }
}
