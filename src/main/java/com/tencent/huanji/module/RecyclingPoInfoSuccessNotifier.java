/*
 * Carries one successful recycling-info reply with its sequence and request, and replays them into
 * onRequestSucceed of each AppListCallback handed to call. The response has already been
 * type-checked by GetRecyclingPoInfoEngine.
 */
package com.tencent.huanji.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.module.callback.CallbackHelper.Caller;

class RecyclingPoInfoSuccessNotifier implements Caller {

    final GetRecyclingPoInfoEngine engine;
    final int seq;
    final JceStruct request;
    final JceStruct response;

    RecyclingPoInfoSuccessNotifier(GetRecyclingPoInfoEngine engine, int seq, JceStruct request, JceStruct response) {
        this.engine = engine;
        this.seq = seq;
        this.request = request;
        this.response = response;
    }

    @Override
    public void call(Object obj) {
        // A listener that is not an AppListCallback makes this cast throw.
        notifyCallback((AppListCallback) obj);
    }

    public void notifyCallback(AppListCallback callback) {
        callback.onRequestSucceed(seq, request, response);
    }

}
