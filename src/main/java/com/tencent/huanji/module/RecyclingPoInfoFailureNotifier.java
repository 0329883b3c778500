/*
 * Carries one failed recycling-info request's sequence, error code, request and response, and
 * replays them into onRequestFailed of each listener it is handed. GetRecyclingPoInfoEngine
 * creates it, and the callback helper runs it through call.
 */
package com.tencent.huanji.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.module.callback.CallbackHelper.Caller;

class RecyclingPoInfoFailureNotifier implements Caller {

    final GetRecyclingPoInfoEngine engine;
    final int seq;
    final int errorCode;
    final JceStruct request;
    final JceStruct response;

    RecyclingPoInfoFailureNotifier(GetRecyclingPoInfoEngine engine, int seq, int errorCode, JceStruct request, JceStruct response) {
        this.engine = engine;
        this.seq = seq;
        this.errorCode = errorCode;
        this.request = request;
        this.response = response;
    }

    @Override
    public void call(Object obj) {
        // The cast assumes every registered listener is an AppListCallback, and any other type
        // throws ClassCastException.
        notifyCallback((AppListCallback) obj);
    }

    public void notifyCallback(AppListCallback callback) {
        callback.onRequestFailed(seq, errorCode, request, response);
    }

}
