/*
 * Forwards each recommended-card reply and its result code to the main handler. There,
 * RecommendCardUpdateRunnable applies it to the activity's list and views; the sequence id is
 * dropped.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.module.callback.AppRecomCardCallback;
import com.tencent.huanji.protocol.jce.AppRecomCardResponse;
import com.tencent.huanji.utils.HandlerUtils;

class RecommendCardCallback implements AppRecomCardCallback {
    final RMDPhoneFinishActivityV2 outerActivity;

    RecommendCardCallback(RMDPhoneFinishActivityV2 activity) {
        this.outerActivity = activity;
    }

    public void onAppRecomCard(int seqId, int result, AppRecomCardResponse response) {
        HandlerUtils.getMainHandler().post(new RecommendCardUpdateRunnable(this, response, result));
    }
}
