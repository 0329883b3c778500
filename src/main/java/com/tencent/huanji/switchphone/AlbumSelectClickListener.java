/*
 * On a click, gathers the file paths of the bucket's selected images and passes them, with the
 * bucket name, to the adapter's paths listener.
 */
package com.tencent.huanji.switchphone;

import android.view.View;

import com.tencent.huanji.similar.ImageBucket;
import com.tencent.huanji.similar.ImageItem;

import java.util.ArrayList;

class AlbumSelectClickListener implements View.OnClickListener {
    final SPAlbumAdapter adapter;
    final ImageBucket bucket;

    AlbumSelectClickListener(SPAlbumAdapter adapter, ImageBucket imageBucket) {
        this.adapter = adapter;
        this.bucket = imageBucket;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.pathsListener != null) {
            ArrayList<String> arrayList = new ArrayList<>();
            // A bucket with no selection list sends an empty list, not null.
            if (this.bucket.selectedImages != null) {
                for (ImageItem imageItem : this.bucket.selectedImages) {
                    arrayList.add(imageItem.path);
                }
            }
            this.adapter.pathsListener.onPathsSelected(this.bucket.bucketName, arrayList);
        }
    }
}
