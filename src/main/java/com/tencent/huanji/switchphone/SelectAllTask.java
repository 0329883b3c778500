/*
 * Counts types 1024, 2 and 1 through the adapter, then checks or unchecks every row state and
 * posts a NotifyTask to redraw on the main handler.
 */
package com.tencent.huanji.switchphone;

import com.tencent.huanji.utils.HandlerUtils;

class SelectAllTask implements Runnable {
    final SelectAdapter adapter;
    final boolean selectAll;

    SelectAllTask(SelectAdapter selectAdapter, boolean z) {
        this.adapter = selectAdapter;
        this.selectAll = z;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.adapter.loadCount(1024);
        this.adapter.loadCount(2);
        this.adapter.loadCount(1);
        for (SelectItemState state : this.adapter.itemStates) {
            state.checked = this.selectAll;
            if (this.selectAll) {
                state.selectedCount = state.totalCount;
                // selectedItems refers to the same list as items, not a copy.
                state.selectedItems = state.items;
            } else {
                if (state.type == 1024 || state.type == 2 || state.type == 1) {
                    // Only these three record types lose their total, and file rows keep their
                    // totals while unchecked.
                    state.totalCount = 0;
                }
                state.selectedCount = 0;
                state.selectedItems = null;
            }
        }
        HandlerUtils.getMainHandler().post(new NotifyTask(this));
    }
}
