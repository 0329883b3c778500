package com.tencent.huanji.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.module.callback.CallbackHelper;
import com.tencent.huanji.module.callback.JceStructCallback;
import com.tencent.huanji.protocol.jce.AppDetailParam;
import com.tencent.huanji.protocol.jce.SyncGetAppDetailRequest;

import java.util.ArrayList;

/**
 * Asks for the details (a card per app: name, version, size, download URL) of the given packages.
 * Callbacks are called on the main thread: onStructResultById on success, onStructResult with the
 * error code on failure.
 */
public class AppDetailManager extends BaseEngine<JceStructCallback> {

    public int sendRequest(ArrayList<AppDetailParam> params) {
        SyncGetAppDetailRequest request = new SyncGetAppDetailRequest();
        request.appReqList = params;
        return send(request);
    }

    @Override
    protected void onRequestSuccessed(final int seq, final JceStruct request, final JceStruct response) {
        notifyDataChangedInMainThread(new CallbackHelper.Caller<JceStructCallback>() {
            @Override
            public void call(JceStructCallback callback) {
                callback.onStructResultById(seq, request, response);
            }
        });
    }

    @Override
    protected void onRequestFailed(final int seq, final int errorCode, final JceStruct request, final JceStruct response) {
        notifyDataChangedInMainThread(new CallbackHelper.Caller<JceStructCallback>() {
            @Override
            public void call(JceStructCallback callback) {
                callback.onStructResult(seq, errorCode, request, response);
            }
        });
    }
}
