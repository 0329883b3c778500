/*
 * Stores the document paths as the items and total of the type-4096 row and redraws. A null list
 * counts as zero items.
 */
package com.tencent.huanji.switchphone;

import java.util.ArrayList;

class PostMediaTask implements Runnable {
    final ArrayList items;
    final LoadAllTask parent;

    PostMediaTask(LoadAllTask loadAllTask, ArrayList arrayList) {
        this.parent = loadAllTask;
        this.items = arrayList;
    }

    @Override // java.lang.Runnable
    public void run() {
        SelectItemState state = this.parent.adapter.getItemState(4096);
        // The items field is still set to the list even when it is null.
        state.totalCount = this.items == null ? 0 : this.items.size();
        state.items = this.items;
        this.parent.adapter.notifyDataSetChanged();
    }
}
