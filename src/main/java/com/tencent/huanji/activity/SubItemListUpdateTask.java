/*
 * Passes a loaded item list to the sub-item screen's grid adapter, reaching the activity through
 * the report runnable that created this task.
 */
package com.tencent.huanji.activity;

import java.util.ArrayList;

class SubItemListUpdateTask implements Runnable {

    final ArrayList items;

    final ApkStatReportRunnable reportRunnable;

    SubItemListUpdateTask(ApkStatReportRunnable apkStatReportRunnable, ArrayList arrayList) {
        this.reportRunnable = apkStatReportRunnable;
        this.items = arrayList;
    }

    @Override
    public void run() {
        // The adapter receives this list as given; nothing is filtered or counted here.
        this.reportRunnable.parent.activity.gridAdapter.setItems(this.items);
    }
}
