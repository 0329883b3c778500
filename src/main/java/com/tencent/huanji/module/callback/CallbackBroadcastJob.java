/*
 * Wraps one call to CallbackHelper.broadcast for a fixed caller as a Runnable. Both are captured
 * at construction, so the job can be handed to anything that runs Runnables.
 */
package com.tencent.huanji.module.callback;

class CallbackBroadcastJob implements Runnable {
    final CallbackHelper.Caller caller;
    final CallbackHelper helper;

    CallbackBroadcastJob(CallbackHelper callbackHelper, CallbackHelper.Caller callbackHelper$Caller) {
        this.helper = callbackHelper;
        this.caller = callbackHelper$Caller;
    }

    @Override
    public void run() {
        this.helper.broadcast(this.caller);
    }
}
