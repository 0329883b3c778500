/*
 * Toggles an album bucket's check mark when its row is clicked and applies the new state to the
 * bucket's images. It then recounts the selection across all of the adapter's buckets. The total
 * photo count, checked count and summed byte size go to the adapter's selection listener, and the
 * list is redrawn.
 */
package com.tencent.huanji.switchphone;

import android.view.View;

import com.tencent.huanji.R;
import com.tencent.huanji.similar.ImageBucket;
import com.tencent.huanji.similar.ImageItem;

import java.util.Iterator;

class AlbumCheckClickListener implements View.OnClickListener {
    final SPAlbumAdapter adapter;
    final ImageBucket bucket;

    AlbumCheckClickListener(SPAlbumAdapter adapter, ImageBucket imageBucket) {
        this.adapter = adapter;
        this.bucket = imageBucket;
    }

    @Override
    public void onClick(View view) {
        String str;
        int total;
        int checked;
        long size;
        // The flag is flipped on the view first and then read back, so the bucket's state always
        // matches what the row shows.
        view.findViewById(R.id.check).setSelected(!view.findViewById(R.id.check).isSelected());
        this.bucket.selected = view.findViewById(R.id.check).isSelected();
        if (this.bucket.selected) {
            this.bucket.select();
        } else {
            this.bucket.deselect();
        }
        if (this.adapter.selectionListener != null) {
            if (this.adapter.buckets != null) {
                size = 0;
                checked = 0;
                total = 0;
                // Totals are rebuilt from scratch over every bucket. Example: buckets of 10 and 5
                // items with three selected images of 1000 bytes each give total 15, checked 3,
                // size 3000.
                Iterator iterator = this.adapter.buckets.iterator();
                while (iterator.hasNext()) {
                    ImageBucket imageBucket = (ImageBucket) iterator.next();
                    total += imageBucket.items.size();
                    // Only images in selectedImages count toward checked and size; total counts
                    // every item, selected or not.
                    if (imageBucket.selectedImages != null && imageBucket.selectedImages.size() > 0) {
                        for (int i = 0; i < imageBucket.selectedImages.size(); i++) {
                            size += ((ImageItem) imageBucket.selectedImages.get(i)).size;
                            checked++;
                        }
                    }
                }
            } else {
                size = 0;
                checked = 0;
                total = 0;
            }
            str = "共" + total + "张照片,已选" + checked + "张";
            this.adapter.selectionListener.onSelectionChanged(this.adapter.getCheckedState(), size, str);
        }
        // The redraw runs even with no selection listener set.
        this.adapter.notifyDataSetChanged();
    }
}
