/*
 * Applies one page of recommended cards to the finish activity. A successful, non-empty page marks
 * sync as started, records whether more pages exist and stores the page context. It then appends
 * the group title once, appends each card whose app id is not already listed, and refreshes the
 * adapter and the list's refresh state. A failure resets and hides the footer and, unless the code
 * is -800, reschedules flyRunnable after 3000 ms for a limited number of tries counted in
 * flyOffsetY. A null response only resets and hides the footer.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.R;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.protocol.jce.AppRecomCardResponse;
import com.tencent.huanji.protocol.jce.CardItem;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.util.ArrayList;
import java.util.Iterator;

class RecommendCardUpdateRunnable implements Runnable {
    final RecommendCardCallback callback;
    final int errorCode;
    final AppRecomCardResponse response;

    RecommendCardUpdateRunnable(RecommendCardCallback recommendCardCallback, AppRecomCardResponse appRecomCardResponse, int i) {
        this.callback = recommendCardCallback;
        this.response = appRecomCardResponse;
        this.errorCode = i;
    }

    public void run() {
        if (this.response != null) {
            ArrayList<CardItem> cards = this.response.cards;
            // A zero code with a null or empty card list changes nothing, not even the footer.
            if (this.errorCode == 0) {
                if (cards != null && cards.size() > 0) {
                    CardItem card;
                    if (this.callback.outerActivity.itemList == null) {
                        this.callback.outerActivity.itemList = new ArrayList();
                    }
                    this.callback.outerActivity.syncStarted = true;
                    // hasNext must equal exactly 1; any other value, such as 2, counts as no more
                    // pages.
                    this.callback.outerActivity.hasMoreData = 1 == this.response.hasNext;
                    // The stored page context is passed back by the next sendRequest call.
                    this.callback.outerActivity.syncBuffer = this.response.payload;
                    String titleMore = this.callback.outerActivity.getString(R.string.sp_finish_group_title2);
                    // The title string shares the list with app models, so this check keeps it
                    // from being added again on later pages.
                    if (!this.callback.outerActivity.itemList.contains(titleMore)) {
                        this.callback.outerActivity.itemList.add(titleMore);
                    }
                    Iterator it = cards.iterator();
                    while (it.hasNext()) {
                        card = (CardItem) it.next();
                        if (card != null) {
                            SimpleAppModel sam = AppModelFactory.fromCardItem(card);
                            // containsAppId removes duplicates across pages: a card whose app id
                            // appeared on an earlier page is dropped.
                            if (sam != null && !this.callback.outerActivity.containsAppId(this.callback.outerActivity.itemList, sam.appId)) {
                                this.callback.outerActivity.itemList.add(sam);
                            }
                        }
                    }
                    LogUtil.d("RMDPhoneFinishActivityV2", "network request success, use network data!!!");
                    this.callback.outerActivity.adapter.setData(this.callback.outerActivity.itemList);
                    this.callback.outerActivity.adapter.notifyDataSetChanged();
                    if (this.callback.outerActivity.listView != null) {
                        this.callback.outerActivity.listView.onRefreshComplete(this.callback.outerActivity.hasMoreData, true);
                    }
                }
            } else {
                if (this.callback.outerActivity.footerView != null) {
                    this.callback.outerActivity.footerView.reset();
                    this.callback.outerActivity.footerView.setVisibility(8);
                }
                LogUtil.d("RMDPhoneFinishActivityV2", "onGetRecommendAppList ---> errorCode : " + this.errorCode + ", isNetworkActive : " + NetworkManager.isNetworkActive());
                // flyOffsetY is compared before it is incremented, so reads of 0, 1 and 2 each
                // schedule a retry and the fourth failing reply onward does not.
                if (-800 != this.errorCode) {
                    LogUtil.d("RMDPhoneFinishActivityV2", "retryCountForRecommendApp : " + this.callback.outerActivity.flyOffsetY);
                    RMDPhoneFinishActivityV2 activity = this.callback.outerActivity;
                    int i = activity.flyOffsetY;
                    activity.flyOffsetY = i + 1;
                    if (i < 3) {
                        TemporaryThreadManager.get().startDelayed(this.callback.outerActivity.flyRunnable, 3000);
                    }
                }
            }
        } else if (this.callback.outerActivity.footerView != null) {
            this.callback.outerActivity.footerView.reset();
            this.callback.outerActivity.footerView.setVisibility(8);
        }
    }
}
