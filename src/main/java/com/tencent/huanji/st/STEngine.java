/*
 * Sends stat report requests and turns their outcome into callbacks. sendReportRequest wraps the
 * items in one StatReportRequest and returns the seq from send. Success becomes a SuccessCaller
 * and failure a FailureCaller, each carrying that seq. Both go through notifyDataChanged, so
 * ResultCallback.onResult receives the same seq with 0 or the error code.
 */
package com.tencent.huanji.st;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.module.BaseEngine;
import com.tencent.huanji.module.callback.CallbackHelper;
import com.tencent.huanji.module.callback.ResultCallback;
import com.tencent.huanji.protocol.jce.StatReportItem;
import com.tencent.huanji.protocol.jce.StatReportRequest;

import java.util.ArrayList;

public class STEngine extends BaseEngine<ResultCallback>
{
    public int sendReportRequest(ArrayList<StatReportItem> items)
    {
        StatReportRequest request = new StatReportRequest();
        request.items = items;
        return send( request);
    }

    @Override
    protected void onRequestSuccessed(int seq, JceStruct jce, JceStruct jce2)
    {
        notifyDataChanged( new SuccessCaller(  this, seq));
    }

    @Override
    protected void onRequestFailed( int seq,
                                    int errorCode, JceStruct jce, JceStruct jce2) {
        notifyDataChanged( new FailureCaller(  this, seq,
                errorCode));
    }

    @Override
    protected void notifyDataChangedInMainThread(CallbackHelper.Caller<ResultCallback> caller) {
        // Main-thread delivery posts a NotifyRunnable, which calls notifyDataChanged with the same
        // caller when it runs.
        runOnUiThread( new NotifyRunnable(  this,  caller));
    }

}
