/*
 * Base class for objects that notify registered ActionCallback listeners. registerCallback adds a
 * listener to the shared CallbackHelper, and postCallback defers a broadcast by posting a
 * BroadcastRunnable to the handler returned by HandlerUtils.getMainHandler().
 */
package com.tencent.huanji.localres;

import com.tencent.huanji.module.callback.ActionCallback;
import com.tencent.huanji.module.callback.CallbackHelper;
import com.tencent.huanji.utils.HandlerUtils;

public abstract class CallbackDispatcher<T extends ActionCallback> {
    public CallbackHelper<T> callbacks = new CallbackHelper<>();

    public void registerCallback(T callback) {
        callbacks.register(callback);
    }

    protected void postCallback(CallbackHelper.Caller<T> caller) {
        HandlerUtils.getMainHandler().post(new BroadcastRunnable(this, caller));
    }

    /**
     * Broadcasts on the calling thread; postCallback reaches this through the posted runnable.
     */
    protected void broadcastCallback(CallbackHelper.Caller<T> caller) {
        callbacks.broadcast(caller);
    }
}
