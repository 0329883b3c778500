/*
 * Toggles one video row's selection on click. When selected, the check view is shown and the
 * status text is marked selected; otherwise the check view is hidden and the status text
 * unselected. With a listener set, it recounts the selected items and their sizes over the whole
 * list, reports the click and sends the summary before redrawing.
 */
package com.tencent.huanji.adapter;

import android.view.View;

import com.tencent.huanji.activity.SubItemActivity;
import com.tencent.huanji.localres.model.LocalAV;

class SelectVideoClickListener implements View.OnClickListener {

    SelectVideoClickListener(SPVideoAdapter parent, int position, VideoItemHolder holder) {
        this.adapter = parent;
        this.position = position;
        this.holder = holder;
    }

    final SPVideoAdapter adapter;
    final int position;
    final VideoItemHolder holder;

    @Override
    public void onClick(View view) {
        // The toggle comes first, so isSelected returns the state after this click.
        this.adapter.toggleSelected(this.position);
        boolean isSelected = this.adapter.isSelected(this.position);
        if (isSelected) {
            this.holder.checkView.setVisibility(View.VISIBLE);
            this.holder.statusText.setSelected(true);
        } else {
            this.holder.checkView.setVisibility(View.GONE);
            this.holder.statusText.setSelected(false);
        }
        if (this.adapter.switchPhoneListener != null) {
            long totalSize = 0;
            int selectedCount = 0;
            if (this.adapter.selection != null) {
                // Selection index i must line up with items.get(i). For example, flags [false,
                // true] with sizes 5 and 7 give 1 selected and a total of 7.
                for (int i = 0; i < this.adapter.selection.size(); i++) {
                    if (this.adapter.selection.get(i).booleanValue()) {
                        selectedCount++;
                        totalSize += this.adapter.items.get(i).size;
                    }
                }
            }
            // The report key carries the position, and "1" or "0" gives the new state.
            SubItemActivity.report(this.adapter.mContext, "02_" + this.position, 200,
                    isSelected?"1":"0", "");
            // Same summary format as the music list, with the video wording.
            String description = "共" + this.adapter.selection.size() + "个视频" + ",已选" + selectedCount + "个";
            this.adapter.switchPhoneListener.onSelectionChanged(this.adapter.isAllSelected(), totalSize, description);
            this.adapter.notifyDataSetChanged();
        }
    }
}
