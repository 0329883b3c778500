package com.tencent.huanji.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.module.callback.CSPCallback;
import com.tencent.huanji.module.callback.CallbackHelper;
import com.tencent.huanji.protocol.jce.AddCSPToCloudRequest;
import com.tencent.huanji.protocol.jce.AddCSPToCloudResponse;

/**
 * Uploads backed-up items of one type to the cloud under this device's account. Callbacks get
 * onAddCSPResponse(seq, error code, response) on the pipeline's thread.
 */
public class NetEngine extends BaseEngine<CSPCallback> {

    public int sendRequest(AddCSPToCloudRequest request) {
        return send(request);
    }

    @Override
    protected void onRequestSuccessed(int seq, JceStruct request, JceStruct response) {
        notify(seq, 0, response);
    }

    @Override
    protected void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
        notify(seq, errorCode, response);
    }

    private void notify(final int seq, final int errorCode, final JceStruct response) {
        notifyDataChanged(new CallbackHelper.Caller<CSPCallback>() {
            @Override
            public void call(CSPCallback callback) {
                callback.onAddCSPResponse(seq, errorCode, (AddCSPToCloudResponse) response);
            }
        });
    }
}
