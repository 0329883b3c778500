/*
 * Handles the reply to the single-app detail request. On success it builds an app model from the
 * first returned card, marks the app list as sent and hands the model to the activity; every other
 * outcome refreshes the list with null. On failure it also schedules the activity's flyRunnable
 * again after 3000 ms, for a limited number of retries counted in flyOffsetX.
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

class AppDetailCallback implements JceStructCallback {
    final RMDPhoneFinishActivityV2 outerActivity;

    AppDetailCallback(RMDPhoneFinishActivityV2 activity) {
        this.outerActivity = activity;
    }

    public void onStructResultById(int seqId, JceStruct jceStruct, JceStruct response) {
        LogUtil.d("RMDPhoneFinishActivityV2", "*** onGetAppDetailSucceed ***");
        if (response instanceof SyncGetAppDetailResponse) {
            SyncGetAppDetailResponse appDetailResponse = (SyncGetAppDetailResponse) response;
            // Only the first card is used. A nonzero retCode, an empty list or a card that yields
            // no model all fall through to refreshItemList(null).
            if (appDetailResponse != null && appDetailResponse.retCode == 0) {
                ArrayList<CardItem> cards = appDetailResponse.cardList;
                if (cards != null && cards.size() > 0) {
                    SimpleAppModel sam = AppModelFactory.fromCardItem((CardItem) cards.get(0));
                    if (sam != null) {
                        this.outerActivity.appListSent = true;
                        this.outerActivity.refreshItemList(sam);
                        return;
                    }
                }
            }
        }
        this.outerActivity.refreshItemList(null);
    }

    public void onStructResult(int seqId, int result, JceStruct jceStruct, JceStruct response) {
        LogUtil.d("RMDPhoneFinishActivityV2", "*** onGetAppDetailFailed ***, errorCode = " + result + ", isNetworkActive : " + NetworkManager.isNetworkActive());
        this.outerActivity.refreshItemList(null);
        // A result of -800 never schedules a retry. The counter is compared before it is
        // incremented, so reads of 0, 1 and 2 schedule a retry and the fourth failure onward only
        // increments it.
        if (-800 != result) {
            RMDPhoneFinishActivityV2 activity = this.outerActivity;
            int i = activity.flyOffsetX;
            activity.flyOffsetX = i + 1;
            if (i < 3) {
                LogUtil.d("RMDPhoneFinishActivityV2", "retryCountForQLauncher : " + this.outerActivity.flyOffsetX);
                TemporaryThreadManager.get().startDelayed(this.outerActivity.flyRunnable, 3000);
            }
        }
    }
}
