/*
 * Filters the APK list to user apps and keeps only package names that also appear in the classify
 * response's installed list, or all of them when that response or list is absent. It then stores
 * the names as the items and total of the adapter's type-16 row and redraws.
 */
package com.tencent.huanji.switchphone;

import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.manager.AppClassifyManager;
import com.tencent.huanji.protocol.jce.AppClassifyResponse;
import com.tencent.huanji.protocol.jce.UserAppInfo;

import java.util.ArrayList;
import java.util.List;

class FilterAppsTask implements Runnable {
    final ApkLoadCallback callback;
    final List apps;

    FilterAppsTask(ApkLoadCallback apkLoadCallback, List list) {
        this.callback = apkLoadCallback;
        this.apps = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        List<LocalApkInfo> listFilterUserApps = ApkManager.getInstance().filterUserApps(this.apps);
        AppClassifyResponse classifyResponse = AppClassifyManager.getInstance().getClassifyResponse();
        ArrayList<String> arrayList = new ArrayList<>();
        if (listFilterUserApps != null) {
            for (LocalApkInfo localApkInfo : listFilterUserApps) {
                // The check runs per app, so with no response every user app is kept, and an app
                // not found in appInfos is dropped.
                if (classifyResponse == null || classifyResponse.installedList == null) {
                    arrayList.add(localApkInfo.mPackageName);
                } else {
                    // only keep apps that the classify response knows about
                    for (UserAppInfo userAppInfo : classifyResponse.installedList.appInfos) {
                        if (userAppInfo.packageName.equals(localApkInfo.mPackageName)) {
                            arrayList.add(localApkInfo.mPackageName);
                            // Stopping at the first match adds a package at most once, even if
                            // appInfos lists it twice.
                            break;
                        }
                    }
                }
            }
        }
        // Only items and totalCount are replaced, and the row's selectedCount and checked flag are
        // left as they were.
        SelectItemState state = this.callback.adapter.getItemState(16);
        state.totalCount = arrayList.size();
        state.items = arrayList;
        this.callback.adapter.notifyDataSetChanged();
    }
}
