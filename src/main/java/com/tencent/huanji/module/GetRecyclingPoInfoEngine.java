/*
 * Requests recycling information for this device by sending its model and brand, and delivers only
 * the reply to the latest request to AppListCallback listeners. requestSeq remembers the id
 * returned by send. Both result handlers compare the incoming sequence with it, so a reply to an
 * older request is dropped once a new one has been sent.
 */
package com.tencent.huanji.module;

import android.os.Build;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.protocol.jce.SyncGetRecyclingPoInfoRequest;
import com.tencent.huanji.protocol.jce.SyncGetRecyclingPoInfoResponse;
import com.tencent.huanji.utils.LogUtil;

public class GetRecyclingPoInfoEngine extends BaseEngine<AppListCallback> {

    /**
     * Starts at 0 and is overwritten by each send, so only one request is tracked at a time.
     */
    public int requestSeq = 0;

    public int requestRecyclingPoInfo() {
        SyncGetRecyclingPoInfoRequest request = new SyncGetRecyclingPoInfoRequest();
        request.mode = Build.MODEL;
        request.brand = Build.BRAND;

        LogUtil.d("GetRecyclingPoInfoEngine", "sendRequest ---> request : " + request.toString());

        requestSeq = send(request);
        return requestSeq;
    }

    @Override
    protected void onRequestSuccessed(int seq, JceStruct request, JceStruct response) {
        LogUtil.d("GetRecyclingPoInfoEngine", "retSeq = " + requestSeq + ", sep = " + seq);
        // A mismatched sequence or a null response is only logged, and a reply of another type is
        // silently dropped by the else-if.
        if (seq != requestSeq || response == null) {
            LogUtil.d("GetRecyclingPoInfoEngine", "[GetRecyclingPoInfoEngine] ---> onRequestSuccessed error!!!");
        } else if (response instanceof SyncGetRecyclingPoInfoResponse) {
            notifyDataChangedInMainThread(new RecyclingPoInfoSuccessNotifier(this, seq, request, response));
        }
    }

    @Override
    protected void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
        LogUtil.d("GetRecyclingPoInfoEngine", "[GetRecyclingPoInfoEngine] ---> onRequestFailed, errorCode = " + errorCode);
        // Failures of superseded requests produce no notification.
        if (seq == requestSeq) {
            notifyDataChangedInMainThread(new RecyclingPoInfoFailureNotifier(this, seq, errorCode, request, response));
        }
    }

}
