/*
 * Runs after an app-detail sync response arrives. It downloads the response cards if the activity
 * marked them pending, posts a grid refresh to the main handler, then reports three statistics
 * events. It compares the package names sent in the request with those in the returned cards and
 * reports each requested package that came back missing. It also reports the count and package
 * names of the cards that carry a thumbnail, and the total card count.
 */
package com.tencent.huanji.activity;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.protocol.jce.AppDetailParam;
import com.tencent.huanji.protocol.jce.CardItem;
import com.tencent.huanji.protocol.jce.SyncGetAppDetailRequest;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class ApkStatReportRunnable implements Runnable {
    final AppDetailSyncCallback parent;
    final JceStruct struct;

    ApkStatReportRunnable(AppDetailSyncCallback parent, JceStruct jceStruct) {
        this.parent = parent;
        this.struct = jceStruct;
    }

    public void run() {
        ArrayList<CardItem> cards = this.parent.activity.appDetailResponse.cardList;
        if (this.parent.activity.cardsPending) {
            this.parent.activity.downloadCards(cards);
            this.parent.activity.cardsPending = false;
        }
        if (this.parent.activity.gridAdapter != null) {
            HandlerUtils.getMainHandler().post(new SubItemListUpdateTask(this, cards));
        }
        StringBuilder apkIds = new StringBuilder();
        int appCount = 0;
        // The stored request struct must be a SyncGetAppDetailRequest, or this cast throws; a null
        // request list just leaves nothing to compare.
        List<AppDetailParam> sentList = ((SyncGetAppDetailRequest) this.struct).appReqList;
        Set<String> unrcvPackages = new HashSet<>();
        if (sentList != null) {
            for (AppDetailParam p : sentList) {
                unrcvPackages.add(p.packageName);
            }
        }
        // Example: a request for a, b and c that returns cards a and c, where only a has a
        // thumbnail, reports b as filtered, a count of 1 with ids "a|", and a total of 2.
        for (CardItem ci : cards) {
            if (!(ci.thumbnail == null || ci.thumbnail.length == 0)) {
                appCount++;
                apkIds.append(ci.appInfo.packageName).append("|");
            }
            if (!unrcvPackages.isEmpty() && unrcvPackages.contains(ci.appInfo.packageName)) {
                unrcvPackages.remove(ci.appInfo.packageName);
            }
        }
        if (!unrcvPackages.isEmpty()) {
            for (String packageName : unrcvPackages) {
                EventReporter.report("Secondpass_FilteredApk", true, -1, false, new String[]{packageName});
            }
        }
        EventReporter.report("Secondpass_CommercialApkCount", true, new String[]{String.valueOf(appCount), apkIds.toString()});
        EventReporter.report("Secondpass_TotalApkCount_filtered", true, new String[]{String.valueOf(cards.size())});
    }
}
