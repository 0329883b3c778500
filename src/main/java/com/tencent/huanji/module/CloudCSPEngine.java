package com.tencent.huanji.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.module.callback.CSPCallback;
import com.tencent.huanji.module.callback.CallbackHelper;
import com.tencent.huanji.protocol.jce.GetCSPFromCloudRequest;
import com.tencent.huanji.protocol.jce.GetCSPFromCloudResponse;

/**
 * Fetches the items of one type (SMS, call log, contacts, app list) that this account backed up,
 * a page at a time: the first page with no context, each next one with the context of the page
 * before. Callbacks get onGetCSPResponse on the main thread, so a caller there keeps the returned
 * id before its reply arrives.
 */
public class CloudCSPEngine extends BaseEngine<CSPCallback> {
    public static final int PAGE_SIZE = 200;

    public int requestCsp(int type) {
        return requestCspPage(type, PAGE_SIZE, null);
    }

    public int requestCspPage(int type, int pageSize, byte[] pageContext) {
        GetCSPFromCloudRequest request = new GetCSPFromCloudRequest();
        request.cspType = type;
        request.pageSize = pageSize;
        request.pageContext = pageContext;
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
        notifyDataChangedInMainThread(new CallbackHelper.Caller<CSPCallback>() {
            @Override
            public void call(CSPCallback callback) {
                callback.onGetCSPResponse(seq, errorCode, (GetCSPFromCloudResponse) response);
            }
        });
    }
}
