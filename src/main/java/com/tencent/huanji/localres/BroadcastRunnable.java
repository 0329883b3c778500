/*
 * Runnable that, when run, hands its stored caller back to the owning dispatcher's
 * broadcastCallback; CallbackDispatcher.postCallback posts one of these.
 */
package com.tencent.huanji.localres;

import com.tencent.huanji.module.callback.CallbackHelper;

class BroadcastRunnable
        implements Runnable {
    final CallbackDispatcher owner;
    final CallbackHelper.Caller caller;

    BroadcastRunnable(CallbackDispatcher dispatcher, CallbackHelper.Caller caller) {
        owner = dispatcher;
        this.caller = caller;
    }

    @Override
    public void run() {
        owner.broadcastCallback(caller);
    }
}
