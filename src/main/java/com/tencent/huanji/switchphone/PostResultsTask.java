/*
 * Registers the adapter's APK callback and starts loading installed apps. It then stores image,
 * audio and video paths as the items and totals of rows 32, 128 and 2048 and redraws.
 */
package com.tencent.huanji.switchphone;

import com.tencent.huanji.localres.ApkManager;

import java.util.ArrayList;

class PostResultsTask implements Runnable {
    final LoadAllTask parent;
    final ArrayList list1;
    final ArrayList list2;
    final ArrayList list3;

    PostResultsTask(LoadAllTask loadAllTask, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3) {
        this.parent = loadAllTask;
        this.list1 = arrayList;
        this.list2 = arrayList2;
        this.list3 = arrayList3;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The callback is registered before loading starts, so it is in place to receive the list
        // that ApkLoadCallback passes on to FilterAppsTask.
        ApkManager.getInstance().registerApkCallback(this.parent.adapter.apkCallback);
        ApkManager.getInstance().loadInstalledAppInfos();
        SelectItemState state = this.parent.adapter.getItemState(32);
        // A null list gives a total of 0, but it is still stored as items.
        state.totalCount = this.list1 == null ? 0 : this.list1.size();
        state.items = this.list1;
        SelectItemState state2 = this.parent.adapter.getItemState(128);
        state2.totalCount = this.list2 == null ? 0 : this.list2.size();
        state2.items = this.list2;
        SelectItemState state3 = this.parent.adapter.getItemState(2048);
        state3.totalCount = this.list3 == null ? 0 : this.list3.size();
        state3.items = this.list3;
        this.parent.adapter.notifyDataSetChanged();
    }
}
