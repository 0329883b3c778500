/*
 * Toggles one music row's selection on click and updates its check view. When a listener is set,
 * it also recounts the whole selection, reports the click, notifies the listener and redraws the
 * list.
 */
package com.tencent.huanji.adapter;

import android.view.View;

import com.tencent.huanji.activity.SubItemActivity;
import com.tencent.huanji.localres.model.LocalAV;

class SelectMusicClickListener implements View.OnClickListener {

    SelectMusicClickListener(SPMusicAdapter parent, int position, MusicItemHolder holder) {
        this.adapter = parent;
        this.position = position;
        this.holder = holder;
    }

    final SPMusicAdapter adapter;
    final int position;
    final MusicItemHolder holder;

    @Override
    public void onClick(View view) {
        // The toggle comes first, so isSelected reads the state after this click.
        this.adapter.toggleSelected(this.position);
        boolean isSelected = this.adapter.isSelected(this.position);
        if (isSelected) {
            this.holder.checkView.setSelected(true);
        } else {
            this.holder.checkView.setSelected(false);
        }
        if (this.adapter.switchPhoneListener != null) {
            long totalSize = 0;
            int selectedCount = 0;
            if (this.adapter.selection != null) {
                // Full rescan pairing selection index i with items.get(i). For example, flags
                // [true, false, true] with sizes 10, 20 and 30 give a count of 2 and a total of
                // 40.
                for (int i = 0; i < this.adapter.selection.size(); i++) {
                    if (this.adapter.selection.get(i).booleanValue()) {
                        selectedCount++;
                        totalSize += this.adapter.items.get(i).size;
                    }
                }
            }
            // The report key carries the row position, and "1" or "0" records the new state.
            SubItemActivity.report(this.adapter.mContext, "02_" + this.position, 200,
                    isSelected?"1":"0", "");
            String description = "共" + this.adapter.selection.size() + "个音乐" + ",已选" + selectedCount + "个";
            this.adapter.switchPhoneListener.onSelectionChanged(this.adapter.isAllSelected(), totalSize, description);
            // The redraw happens only when a listener is set; otherwise only the check view
            // changes.
            this.adapter.notifyDataSetChanged();
        }
    }
}
