/*
 * Posted to the main thread after a scan. It counts every image across all groups and shows that
 * count as the adapter's checked count.
 */
package com.tencent.huanji.activity;

import java.util.ArrayList;
import java.util.Iterator;

class SelectItemsCountTask implements Runnable {

    final ArrayList groups;

    final SelectItemsResultCallback callback;

    SelectItemsCountTask(SelectItemsResultCallback selectItemsResultCallback, ArrayList arrayList) {
        this.callback = selectItemsResultCallback;
        this.groups = arrayList;
    }

    @Override
    public void run() {
        // The total is the sum of the group sizes, for example groups of 3 and 2 give 5; an empty
        // list gives 0.
        int i = 0;
        Iterator it = this.groups.iterator();
        while (it.hasNext()) {
            i = ((ArrayList) it.next()).size() + i;
        }
        this.callback.activity.adapter.setCheckedCount(i);
        // The adapter is refreshed after the count changes, so the list redraws with the new
        // number.
        this.callback.activity.adapter.notifyDataSetChanged();
    }
}
