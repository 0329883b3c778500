/*
 * Callback run when the app grid's data is loaded. It saves the local APK list on the activity and
 * requests details for every package in one batch.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.adapter.OnDataReadyListener;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.protocol.jce.AppDetailParam;

import java.util.ArrayList;

class GridAdapterListener implements OnDataReadyListener {
    final AppInstallActivity activity;

    GridAdapterListener(AppInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReady() {
        // The flag is set even when the list is empty, before the request is made.
        activity.reconnectPending = true;
        activity.localApks = activity.gridAdapter.getLocalApkList();
        // A null or empty list sends no request at all.
        if (activity.localApks != null && !activity.localApks.isEmpty()) {
            ArrayList<AppDetailParam> list = new ArrayList<>();
            for (LocalApkInfo localApkInfo : activity.localApks) {
                AppDetailParam appDetailParam = new AppDetailParam();
                appDetailParam.packageName = localApkInfo.mPackageName;
                list.add(appDetailParam);
            }
            // Each param carries only a package name, so three local APKs produce one request
            // holding three entries.
            activity.appDetailManager.sendRequest(list);
        }
    }
}
