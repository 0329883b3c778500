/*
 * Rebuilds the music adapter's selection flags on refresh. It starts from an all-false list the
 * size of items, then each statusMap entry, read as a path, marks the first item with that path.
 * Matched items add to the count and to the total size. Those values go to switchPhoneListener
 * with an all-selected flag and a summary string, and the list is redrawn. Item actions are
 * ignored.
 */
package com.tencent.huanji.adapter;

import com.tencent.huanji.localres.model.LocalAV;

import java.util.ArrayList;
import java.util.Iterator;

class MusicSelectionCallback implements WifiMediaCallback {

    final SPMusicAdapter adapter;

    MusicSelectionCallback(SPMusicAdapter parent) {
        this.adapter = parent;
    }

    @Override
    public void onItemAction(WifiTransferMediaAdapter<?> adapter, int position) {
    }

    @Override
    public void onRefresh() {
        int index;
        long totalSize = 0;
        int selectedCount = 0;
        int size = this.adapter.items.size();
        // Replacing the list drops every earlier selection, so statusMap alone decides what ends
        // up selected.
        this.adapter.selection = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            this.adapter.selection.add(false);
        }
        if (this.adapter.statusMap == null || this.adapter.statusMap.size() <= 0) {
            index = 0;
        } else {
            Iterator iterator = this.adapter.statusMap.iterator();
            while (true) {
                // index is copied from selectedCount on each pass, so after the loop it equals the
                // final match count. For example, three paths of which two match items give index
                // 2.
                index = selectedCount;
                if (!iterator.hasNext()) {
                    break;
                }
                String path = (String) iterator.next();
                int size2 = this.adapter.items.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    LocalAV item = this.adapter.items.get(i2);
                    // Only the first item with that path is marked; a path that matches no item
                    // adds nothing to the count or size.
                    if (item.path.equals(path)) {
                        this.adapter.selection.set(i2, true);
                        selectedCount++;
                        totalSize += item.size;
                        break;
                    }
                }
            }
        }
        if (this.adapter.switchPhoneListener != null) {
            String description = "共" + (this.adapter.selection != null ? this.adapter.selection.size() : 0) + "个音乐" + ",已选" + index + "个";
            this.adapter.switchPhoneListener.onSelectionChanged(this.adapter.isAllSelected(), totalSize, description);
        }
        this.adapter.notifyDataSetChanged();
    }
}
