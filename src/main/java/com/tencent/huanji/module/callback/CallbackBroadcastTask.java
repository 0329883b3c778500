/*
 * Packs a CallbackHelper and one caller into a Runnable whose run broadcasts to that caller. Both
 * references are final, fixed when the task is built.
 */
package com.tencent.huanji.module.callback;

class CallbackBroadcastTask implements Runnable {
    final CallbackHelper.Caller caller;
    final CallbackHelper helper;

    CallbackBroadcastTask(CallbackHelper callbackHelper, CallbackHelper.Caller callbackHelper$Caller) {
        this.helper = callbackHelper;
        this.caller = callbackHelper$Caller;
    }

    @Override
    public void run() {
        this.helper.broadcast(this.caller);
    }
}
