/*
 * Issues the finish screen's network requests. When a recycling engine exists, only the
 * recycling-info request is sent; otherwise a detail request for one fixed package name and the
 * recommendation sync request may go out.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.protocol.jce.AppDetailParam;

import java.util.ArrayList;

class LoadRecommendRunnable implements Runnable {
    final RMDPhoneFinishActivityV2 outerActivity;

    LoadRecommendRunnable(RMDPhoneFinishActivityV2 activity) {
        this.outerActivity = activity;
    }

    public void run() {
        // The old-phone page has only the recycling request.
        if (this.outerActivity.recyclingEngine != null) {
            this.outerActivity.recyclingEngine.requestRecyclingPoInfo();
            return;
        }
        // The detail request is sent only while appListSent is false (AppDetailCallback sets it on
        // a usable reply) and only when hasQlauncherOrderDb returns true.
        if (!this.outerActivity.appListSent && this.outerActivity.hasQlauncherOrderDb()) {
            ArrayList<AppDetailParam> params = new ArrayList();
            AppDetailParam ad = new AppDetailParam();
            ad.packageName = "com.tencent.qlauncher.lite";
            params.add(ad);
            this.outerActivity.appDetailRequester.sendRequest(params);
        }
        // The sync request is skipped once RecommendCardUpdateRunnable has set syncStarted or
        // stored a syncBuffer.
        if (!this.outerActivity.syncStarted && this.outerActivity.syncBuffer == null) {
            this.outerActivity.syncManager.sendRequest(this.outerActivity.syncBuffer, null, this.outerActivity.installedApps, null);
        }
    }
}
