package com.tencent.huanji.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.module.callback.AppRecomCardCallback;
import com.tencent.huanji.module.callback.CallbackHelper;
import com.tencent.huanji.protocol.jce.AppRecomCardRequest;
import com.tencent.huanji.protocol.jce.AppRecomCardResponse;
import com.tencent.huanji.protocol.jce.InstalledAppItem;

import java.util.ArrayList;

/**
 * Asks for recommendation cards for the apps a phone has, one page at a time: pageContext is null
 * for the first page, then the context the previous reply carried. Callbacks are called on the
 * pipeline's thread.
 */
public class SyncRequestManager extends BaseEngine<AppRecomCardCallback> {

    public int sendRequest(byte[] pageContext, InstalledAppItem installedApp, ArrayList<InstalledAppItem> installedApps,
            ArrayList<InstalledAppItem> recommendedApps) {
        AppRecomCardRequest request = new AppRecomCardRequest();
        request.extraData = pageContext;
        request.installedApp = installedApp != null ? installedApp : new InstalledAppItem();
        request.installedApps = installedApps != null ? installedApps : new ArrayList<InstalledAppItem>();
        request.recommendedApps = recommendedApps != null ? recommendedApps : new ArrayList<InstalledAppItem>();
        return send(request);
    }

    @Override
    protected void onRequestSuccessed(int seq, JceStruct request, JceStruct response) {
        notifyDataChanged(new RecomCardNotifier(seq, 0, (AppRecomCardResponse) response));
    }

    @Override
    protected void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
        notifyDataChanged(new RecomCardNotifier(seq, errorCode, (AppRecomCardResponse) response));
    }

    private static class RecomCardNotifier implements CallbackHelper.Caller<AppRecomCardCallback> {
        final int seq, errorCode;
        final AppRecomCardResponse response;

        RecomCardNotifier(int seq, int errorCode, AppRecomCardResponse response) {
            this.seq = seq;
            this.errorCode = errorCode;
            this.response = response;
        }

        @Override
        public void call(AppRecomCardCallback callback) {
            callback.onAppRecomCard(seq, errorCode, response);
        }
    }
}
