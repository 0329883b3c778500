/*
 * Posted to the main thread once a local APK scan ends; if the scan reported a change, it rebuilds
 * the adapter's groups, notifies the list and expands every collapsed group.
 */
package com.tencent.huanji.adapter;

class FinalRefreshRunnable implements Runnable {

    final boolean changed;

    final LocalApkScanTask scanTask;

    FinalRefreshRunnable(LocalApkScanTask localApkScanTask, boolean changed) {
        this.scanTask = localApkScanTask;
        this.changed = changed;
    }

    @Override
    public void run() {
        // When changed is false nothing is redrawn.
        if (this.changed) {
            this.scanTask.adapter.rebuildGroups();
            this.scanTask.adapter.notifyDataSetChanged();
            int groupCount = this.scanTask.adapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                // A null listView skips only the expansion; the rebuild and notify above still
                // happen.
                if (this.scanTask.adapter.listView != null && !this.scanTask.adapter.listView.isGroupExpanded(i)) {
                    this.scanTask.adapter.listView.expandGroup(i);
                }
            }
        }
    }
}
