/*
 * Toggles one photo's selection from another tap target, with the same effect as the count
 * listener. It flips the check icon and the photo's flag and shows or hides the selection mask. It
 * then reports the selected photos' total bytes and count to the select listener, if one is set.
 */
package com.tencent.huanji.switchphone;

import android.view.View;

import com.tencent.huanji.similar.ImageItem;
import com.tencent.huanji.utils.StorageUtils;

class PicSizeClickListener implements View.OnClickListener {
    final SPPicAdapter adapter;
    final PicViewHolder holder;
    final ImageItem photo;

    PicSizeClickListener(SPPicAdapter sPPicAdapter, PicViewHolder picViewHolder, ImageItem imageItem) {
        this.adapter = sPPicAdapter;
        this.holder = picViewHolder;
        this.photo = imageItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.holder.checkIcon.setSelected(!this.holder.checkIcon.isSelected());
        this.photo.selected = this.holder.checkIcon.isSelected();
        // The mask follows the new flag: 0 (View.VISIBLE) when selected, 8 (View.GONE) when not.
        if (this.photo.selected) {
            this.holder.selectedMask.setVisibility(0);
        } else {
            this.holder.selectedMask.setVisibility(8);
        }
        if (this.adapter.selectListener != null) {
            int i = 0;
            long j = 0;
            // Every photo is rescanned, so the reported count and size always match the current
            // flags.
            for (ImageItem imageItem : this.adapter.photos) {
                if (imageItem.selected) {
                    // The sum is kept as a long, so totals beyond about 2 GB are reported whole.
                    j += StorageUtils.getFileSize(imageItem.path);
                    i++;
                }
            }
            // Example: 5 photos with 2 selected of 1,000 and 3,000 bytes reports 4,000 bytes and a
            // text of 5 in all, 2 selected.
            this.adapter.selectListener.onSelectionChanged(this.adapter.getItemType(), j, "共" + this.adapter.photos.size() + "张照片,已选" + i + "张");
        }
    }
}
