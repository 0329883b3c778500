package com.tencent.huanji.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.module.callback.CallbackHelper;
import com.tencent.huanji.module.callback.JceStructAltCallback;
import com.tencent.huanji.protocol.jce.InstalledAppItem;
import com.tencent.huanji.protocol.jce.RecomClassifyCardRequest;

import java.util.ArrayList;

/**
 * Sends the apps a phone has received and installed and gets back recommendation cards grouped by
 * category. Callbacks are called on the main thread.
 */
public class AppListSyncManager extends BaseEngine<JceStructAltCallback> {

    public int requestSync(InstalledAppItem curApp, ArrayList<InstalledAppItem> downloadedApps,
            ArrayList<InstalledAppItem> downloadingApps) {
        RecomClassifyCardRequest request = new RecomClassifyCardRequest();
        request.curApp = curApp != null ? curApp : new InstalledAppItem();
        request.downloadedAppList = downloadedApps != null ? downloadedApps : new ArrayList<InstalledAppItem>();
        request.downloadingAppList = downloadingApps != null ? downloadingApps : new ArrayList<InstalledAppItem>();
        return send(request);
    }

    @Override
    protected void onRequestSuccessed(final int seq, final JceStruct request, final JceStruct response) {
        notifyDataChangedInMainThread(new CallbackHelper.Caller<JceStructAltCallback>() {
            @Override
            public void call(JceStructAltCallback callback) {
                callback.onAltStructResultById(seq, request, response);
            }
        });
    }

    @Override
    protected void onRequestFailed(final int seq, final int errorCode, final JceStruct request, final JceStruct response) {
        notifyDataChangedInMainThread(new CallbackHelper.Caller<JceStructAltCallback>() {
            @Override
            public void call(JceStructAltCallback callback) {
                callback.onAltStructResult(seq, errorCode, request, response);
            }
        });
    }
}
