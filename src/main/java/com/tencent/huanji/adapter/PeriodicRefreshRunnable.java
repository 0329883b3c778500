/*
 * Main-thread refresh posted after each batch of three scanned files. When that batch added
 * entries, it rebuilds the groups, notifies the list and expands every collapsed group.
 */
package com.tencent.huanji.adapter;

class PeriodicRefreshRunnable implements Runnable {

    final boolean changed;

    final LocalApkScanTask scanTask;

    PeriodicRefreshRunnable(LocalApkScanTask localApkScanTask, boolean changed) {
        this.scanTask = localApkScanTask;
        this.changed = changed;
    }

    @Override
    public void run() {
        // A batch that added nothing leaves the list untouched.
        if (this.changed) {
            this.scanTask.adapter.rebuildGroups();
            this.scanTask.adapter.notifyDataSetChanged();
            int groupCount = this.scanTask.adapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                // A null listView skips only the expansion step.
                if (this.scanTask.adapter.listView != null && !this.scanTask.adapter.listView.isGroupExpanded(i)) {
                    this.scanTask.adapter.listView.expandGroup(i);
                }
            }
        }
    }
}
