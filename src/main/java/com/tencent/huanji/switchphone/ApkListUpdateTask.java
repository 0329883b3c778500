/*
 * Rebuilds the app list of SPApkAdapterNew on the main thread. The loaded list is filtered to user
 * apps, and an app is kept only if the classify response lists its package as installed; with no
 * such response, every app is kept. Kept apps fill installedApps, form one section of type 0 sized
 * to their count, and are copied into allApps. Each app's check state is taken from
 * selectedPackages. The checked byte total and the counts then go to the selection listener.
 */
package com.tencent.huanji.switchphone;

import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.manager.TextValidator;
import com.tencent.huanji.protocol.jce.AppClassifyResponse;
import com.tencent.huanji.protocol.jce.UserAppInfo;
import com.tencent.huanji.utils.StorageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ApkListUpdateTask implements Runnable {
    final List apkList;
    final ApkLoadCallback2 owner;

    ApkListUpdateTask(ApkLoadCallback2 owner, List list) {
        this.owner = owner;
        this.apkList = list;
    }

    @Override
    public void run() {
        long total = 0;
        int checkedCount = 0;
        List<LocalApkInfo> newList = ApkManager.getInstance().filterUserApps(this.apkList);
        AppClassifyResponse response = TextValidator.getInstance().getClassifyResponse();
        // A null or empty filtered list leaves the old lists in place, and the listener then
        // reports the old checkStates size with 0 checked and 0 bytes.
        if (newList != null && newList.size() > 0) {
            // allApps, installedApps and sections are cleared so a second load starts afresh.
            this.owner.adapter.allApps.clear();
            this.owner.adapter.installedApps.clear();
            this.owner.adapter.sections.clear();
            // checkStates is replaced rather than cleared and gets one entry per allApps element
            // in the same order, so index i in both refers to the same app.
            this.owner.adapter.checkStates = new ArrayList(newList.size());
            for (LocalApkInfo apk : newList) {
                if (response == null || response.installedList == null) {
                    this.owner.adapter.installedApps.add(apk);
                } else {
                    // Each app scans the installed list until a package name matches, so the cost
                    // grows with both list sizes.
                    Iterator it = response.installedList.appInfos.iterator();
                    while (it.hasNext()) {
                        if (((UserAppInfo) it.next()).packageName.equals(apk.mPackageName)) {
                            this.owner.adapter.installedApps.add(apk);
                            break;
                        }
                    }
                }
            }
            if (this.owner.adapter.installedApps.size() > 0) {
                AppSection section = new AppSection(this.owner.adapter, 0);
                section.count = this.owner.adapter.installedApps.size();
                this.owner.adapter.sections.add(section);
            }
            this.owner.adapter.allApps.addAll(this.owner.adapter.installedApps);
            checkedCount = 0;
            Iterator iterator = this.owner.adapter.allApps.iterator();
            while (iterator.hasNext()) {
                LocalApkInfo app = (LocalApkInfo) iterator.next();
                // Example: if selectedPackages holds two of five apps, checkStates becomes three
                // false and two true, checkedCount is 2 and total is the sum of those two files'
                // sizes.
                if (this.owner.adapter.selectedPackages == null || !this.owner.adapter.selectedPackages.contains(app.mPackageName)) {
                    this.owner.adapter.checkStates.add(Boolean.valueOf(false));
                } else {
                    this.owner.adapter.checkStates.add(Boolean.valueOf(true));
                    total += StorageUtils.getFileSize(app.mLocalFilePath);
                    checkedCount++;
                }
            }
        }
        if (this.owner.adapter.selectionListener != null) {
            if (this.owner.adapter.checkStates != null) {
                this.owner.adapter.selectionListener.onSelectionChanged(this.owner.adapter.isAllChecked(), total, "共" + this.owner.adapter.checkStates.size() + "个应用,已选" + checkedCount + "个");
            }
        }
        this.owner.adapter.notifyDataSetChanged();
    }
}
