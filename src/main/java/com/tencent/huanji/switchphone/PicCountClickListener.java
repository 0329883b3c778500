/*
 * Toggles one photo's selection on tap by flipping the check icon and the photo's flag, then
 * showing or hiding its mask. If a select listener is set, it rescans every photo in the adapter
 * and reports the summed file size and count of the selected ones, with the item type and a
 * summary text.
 */
package com.tencent.huanji.switchphone;

import android.view.View;

import com.tencent.huanji.similar.ImageItem;
import com.tencent.huanji.utils.StorageUtils;

class PicCountClickListener implements View.OnClickListener {
    final SPPicAdapter adapter;
    final PicViewHolder holder;
    final ImageItem photo;

    PicCountClickListener(SPPicAdapter sPPicAdapter, PicViewHolder picViewHolder, ImageItem imageItem) {
        this.adapter = sPPicAdapter;
        this.holder = picViewHolder;
        this.photo = imageItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.holder.checkIcon.setSelected(!this.holder.checkIcon.isSelected());
        this.photo.selected = this.holder.checkIcon.isSelected();
        if (this.photo.selected) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            this.holder.selectedMask.setVisibility(0);
        } else {
            this.holder.selectedMask.setVisibility(8);
        }
        if (this.adapter.selectListener != null) {
            int i = 0;
            long j = 0;
            // The whole list is rescanned on each tap, so the totals come straight from the
            // current flags.
            for (ImageItem imageItem : this.adapter.photos) {
                if (imageItem.selected) {
                    j += StorageUtils.getFileSize(imageItem.path);
                    i++;
                }
            }
            // Example: with 10 photos and 3 selected, the text reads 10 photos in all, 3 selected,
            // and j is the byte sum of those 3 files.
            this.adapter.selectListener.onSelectionChanged(this.adapter.getItemType(), j, "共" + this.adapter.photos.size() + "张照片,已选" + i + "张");
        }
    }
}
