/*
 * Updates the image row's total from a fresh path query, clears its check when nothing is
 * selected, logs both counts and redraws.
 */
package com.tencent.huanji.switchphone;

import com.tencent.huanji.utils.LogUtil;

import java.util.ArrayList;

class UpdateCountTask implements Runnable {
    final ArrayList items;
    final LoadItemsTask parent;

    UpdateCountTask(LoadItemsTask loadItemsTask, ArrayList arrayList) {
        this.parent = loadItemsTask;
        this.items = arrayList;
    }

    @Override // java.lang.Runnable
    public void run() {
        SelectItemState state = this.parent.adapter.getItemState(32);
        // Only the count is updated here, and items and selectedItems are left unchanged.
        state.totalCount = this.items == null ? 0 : this.items.size();
        if (state.selectedCount == 0) {
            state.checked = false;
        }
        LogUtil.debug("======QRS DEBUG====== all: " + state.totalCount + " sel:" + state.selectedCount);
        this.parent.adapter.notifyDataSetChanged();
    }
}
