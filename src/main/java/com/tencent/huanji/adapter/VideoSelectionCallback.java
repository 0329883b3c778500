/*
 * Rebuilds the video adapter's selection on refresh. Every flag is reset to false, then each
 * statusMap entry, read as a path, marks the first item with that path. Matches add to the count
 * and to the total size. The count, total and all-selected flag go to switchPhoneListener, and the
 * list is redrawn. Item actions are ignored.
 */
package com.tencent.huanji.adapter;

import com.tencent.huanji.localres.model.LocalAV;

import java.util.ArrayList;
import java.util.Iterator;

// 回调接口实现：视频列表刷新和选择状态管理
class VideoSelectionCallback implements WifiMediaCallback {

    final SPVideoAdapter adapter;

    VideoSelectionCallback(SPVideoAdapter parent) {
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
        // A fresh list sized to items, so flags from earlier refreshes never survive.
        this.adapter.selection = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            this.adapter.selection.add(false);
        }
        // A null or empty statusMap leaves every flag false and reports 0 selected.
        if (this.adapter.statusMap == null || this.adapter.statusMap.size() <= 0) {
            index = 0;
        } else {
            Iterator iterator = this.adapter.statusMap.iterator();
            while (true) {
                // Copied on every pass, so index holds the final selectedCount when the iterator
                // runs out. For example, paths a, b and x against items a and b give index 2 and
                // the size of a plus b.
                index = selectedCount;
                if (!iterator.hasNext()) {
                    break;
                }
                String path = (String) iterator.next();
                int size2 = this.adapter.items.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    LocalAV item = this.adapter.items.get(i2);
                    // The break stops at the first item with this path, so duplicate items are not
                    // both marked.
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
            String description = "共" + (this.adapter.selection != null ? this.adapter.selection.size() : 0) + "个视频" + ",已选" + index + "个";
            this.adapter.switchPhoneListener.onSelectionChanged(this.adapter.isAllSelected(), totalSize, description);
        }
        this.adapter.notifyDataSetChanged();
    }
}
