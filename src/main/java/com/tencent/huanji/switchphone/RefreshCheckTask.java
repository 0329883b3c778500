/*
 * Runs on the main handler after LoadSelectionTask has counted. It flips the row's check view. If
 * the row is now checked, the whole count is selected, and if not, both counts are zeroed.
 */
package com.tencent.huanji.switchphone;

class RefreshCheckTask implements Runnable {
    final LoadSelectionTask parent;

    RefreshCheckTask(LoadSelectionTask loadSelectionTask) {
        this.parent = loadSelectionTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.holder.checkView.setSelected(!this.parent.holder.checkView.isSelected());
        this.parent.state.checked = this.parent.holder.checkView.isSelected();
        if (this.parent.state.checked) {
            this.parent.state.selectedCount = this.parent.state.totalCount;
        } else {
            this.parent.state.selectedCount = 0;
            // Total is zeroed too, so an unchecked record row shows no count until it is counted
            // again.
            this.parent.state.totalCount = 0;
        }
        this.parent.adapter.notifyDataSetChanged();
    }
}
