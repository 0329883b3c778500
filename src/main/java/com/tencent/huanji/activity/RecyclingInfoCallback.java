/*
 * Receives the reply to the recycling request that LoadRecommendRunnable sends when a recycling
 * engine exists. A reply of the expected type is kept on the activity. Failures other than -800
 * reschedule flyRunnable after 3000 ms, counted in flyOffsetZ.
 */
package com.tencent.huanji.activity;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.module.RecyclingPoInfoCallback;
import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.protocol.jce.SyncGetRecyclingPoInfoResponse;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.TemporaryThreadManager;

/**
 * Stores the recycling info, and shows the bottom entry only when its subtitle is not empty.
 */
class RecyclingInfoCallback implements RecyclingPoInfoCallback {
    final RMDPhoneFinishActivityV2 outerActivity;

    RecyclingInfoCallback(RMDPhoneFinishActivityV2 activity) {
        this.outerActivity = activity;
    }

    public void onRequestSucceed(int seqId, JceStruct jceStruct, JceStruct response) {
        LogUtil.d("RMDPhoneFinishActivityV2", "*** onGetRecyclingPoInfoSucceed ***");
        // A reply of any other type is ignored: neither recyclingInfo nor the layout is touched.
        if (response instanceof SyncGetRecyclingPoInfoResponse) {
            SyncGetRecyclingPoInfoResponse recyclingPoInfo = (SyncGetRecyclingPoInfoResponse) response;
            if (recyclingPoInfo != null) {
                // The reply is stored even when subTitle is empty. The bottom layout is then left
                // unchanged.
                this.outerActivity.recyclingInfo = recyclingPoInfo;
                if (!TextUtils.isEmpty(this.outerActivity.recyclingInfo.subTitle)) {
                    this.outerActivity.updateBottomLayout(true);
                }
            }
        }
    }

    public void onRequestFailed(int seqId, int result, JceStruct jceStruct, JceStruct response) {
        LogUtil.d("RMDPhoneFinishActivityV2", "onGetRecyclingPoInfoFailed, errorCode = " + result + ", isNetworkActive : " + NetworkManager.isNetworkActive());
        // The counter is compared before it is incremented: reads of 0, 1 and 2 schedule a retry,
        // so the fourth failure onward stops retrying. A result of -800 neither retries nor
        // changes the counter.
        if (-800 != result) {
            RMDPhoneFinishActivityV2 activity = this.outerActivity;
            int i = activity.flyOffsetZ;
            activity.flyOffsetZ = i + 1;
            if (i < 3) {
                LogUtil.d("RMDPhoneFinishActivityV2", "retryCountForRecycling = " + this.outerActivity.flyOffsetZ);
                TemporaryThreadManager.get().startDelayed(this.outerActivity.flyRunnable, 3000);
            }
        }
    }
}
