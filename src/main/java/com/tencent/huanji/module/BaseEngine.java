package com.tencent.huanji.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.module.callback.ActionCallback;
import com.tencent.huanji.module.callback.CallbackHelper;
import com.tencent.huanji.protocol.JceProtocolDecoder;
import com.tencent.huanji.protocol.environment.Environment2;
import com.tencent.huanji.protocol.security.ProtocolRequestHelper;
import com.tencent.huanji.protocol.security.RequestFinishListener;
import com.tencent.huanji.protocol.security.RequestResponePair;
import com.tencent.huanji.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the request engines: send posts one struct through the secure request pipeline and the
 * reply comes back as onRequestSuccessed or onRequestFailed, which tell the registered callbacks.
 */
public abstract class BaseEngine<T extends ActionCallback> implements RequestFinishListener {
    protected CallbackHelper<T> callbacks = new CallbackHelper<T>();

    public void register(T callback) {
        callbacks.register(callback);
    }

    public void unregister(T callback) {
        callbacks.unregister(callback);
    }

    /**
     * Returns the request's seq, which the reply carries. The list stays mutable because the
     * pipeline may append the AuthRequest to it.
     */
    protected int send(JceStruct request) {
        int seq = Environment2.getInstance().getChannelId();
        List<JceStruct> requests = new ArrayList<JceStruct>(1);
        requests.add(request);
        ProtocolRequestHelper.sendRequest(seq, requests, this, JceProtocolDecoder.getInstance());
        return seq;
    }

    /** Success needs a 0 for the call and for the first command, and a decoded response. */
    @Override
    public void onProtocoRequestFinish(int seq, int errorCode, List<RequestResponePair> pairs) {
        RequestResponePair pair = pairs != null && !pairs.isEmpty() ? pairs.get(0) : null;
        if (pair == null) {
            onRequestFailed(seq, errorCode != 0 ? errorCode : -841, null, null);
        } else if (errorCode == 0 && pair.errorCode == 0 && pair.response != null) {
            onRequestSuccessed(seq, pair.request, pair.response);
        } else {
            onRequestFailed(seq, errorCode != 0 ? errorCode : pair.errorCode, pair.request, pair.response);
        }
    }

    protected void onRequestSuccessed(int seq, JceStruct request, JceStruct response) {
    }

    protected void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
    }

    public void notifyDataChanged(CallbackHelper.Caller<T> caller) {
        callbacks.broadcast(caller);
    }

    protected void notifyDataChangedInMainThread(CallbackHelper.Caller<T> caller) {
        callbacks.broadcastInMainThread(caller);
    }

    protected void runOnUiThread(Runnable runnable) {
        HandlerUtils.getMainHandler().post(runnable);
    }
}
