/*
 * Handles the reply to the app-detail request of the finish screen. On success, the first card
 * becomes a recommended app. Every failure passes null to addRecommendedApp, and on a transport
 * failure the request's delayed runnable is queued again after 3 s. Retries stop after a bounded
 * count or on error code -800.
 */
package com.tencent.huanji.activity;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.module.callback.JceStructCallback;
import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.protocol.jce.CardItem;
import com.tencent.huanji.protocol.jce.SyncGetAppDetailResponse;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.util.ArrayList;

class LoadCallbackImpl implements JceStructCallback {

    final SwitchPhoneFinishActivityV2 activity;

    LoadCallbackImpl(SwitchPhoneFinishActivityV2 switchPhoneFinishActivityV2) {
        this.activity = switchPhoneFinishActivityV2;
    }

    @Override
    public void onStructResultById(int i, JceStruct jceStruct, JceStruct jceStruct2) {
        LogUtil.debug("RMDPhoneFinishActivityV2", "*** onGetAppDetailSucceed ***");
        // A null or foreign response fails the instanceof test, so it falls through to the null
        // path below.
        if (jceStruct2 instanceof SyncGetAppDetailResponse) {
            SyncGetAppDetailResponse syncGetAppDetailResponse = (SyncGetAppDetailResponse) jceStruct2;
            if (syncGetAppDetailResponse != null && syncGetAppDetailResponse.retCode == 0) {
                ArrayList<CardItem> arrayList = syncGetAppDetailResponse.cardList;
                if (arrayList != null && arrayList.size() > 0) {
                    // Only the first card of the list is used; any others are ignored.
                    SimpleAppModel create = AppModelFactory.fromCardItem((CardItem) arrayList.get(0));
                    if (create != null) {
                        // The sent flag is set only on this success path, before the app is handed
                        // over.
                        this.activity.appDetailSent = true;
                        this.activity.addRecommendedApp(create);
                        // Returning here keeps the null call below for the failure cases: wrong
                        // type, nonzero retCode, null or empty card list, or a card the factory
                        // turns into null.
                        return;
                    }
                }
            }
        }
        this.activity.addRecommendedApp(null);
    }

    @Override
    public void onStructResult(int i, int i2, JceStruct jceStruct, JceStruct jceStruct2) {
        LogUtil.debug("RMDPhoneFinishActivityV2", "*** onGetAppDetailFailed ***, errorCode = " + i2 + ", isNetworkActive : " + NetworkManager.isNetworkActive());
        // The null is passed on every failure, retried or not, so the activity learns of each
        // failed attempt.
        this.activity.addRecommendedApp(null);
        // retry a few times unless the error code is -800; the counter grows on every such failure
        if (-800 != i2 && this.activity.retryCount++ < 3) {
            // The logged value is the counter after the increment, so it reads 1 at the first
            // retry.
            LogUtil.debug("RMDPhoneFinishActivityV2", "retryCountForQLauncher : " + this.activity.retryCount);
            TemporaryThreadManager.get().startDelayed(this.activity.delayedRunnable, 3000);
        }
    }
}
