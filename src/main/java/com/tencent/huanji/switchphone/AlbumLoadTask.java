/*
 * Queries image buckets for SimilarImageManager.SCAN_FOLDERS and stores them on the adapter, then
 * posts an AlbumLoadCallback to the main handler to apply the albums list.
 */
package com.tencent.huanji.switchphone;

import com.tencent.huanji.similar.SimilarImageManager;
import com.tencent.huanji.utils.HandlerUtils;

import java.util.ArrayList;

class AlbumLoadTask implements Runnable {
    final SPAlbumAdapter adapter;
    final ArrayList albums;

    AlbumLoadTask(SPAlbumAdapter adapter, ArrayList arrayList) {
        this.adapter = adapter;
        this.albums = arrayList;
    }

    @Override
    public void run() {
        this.adapter.buckets = SimilarImageManager.getInstance().queryBuckets(this.adapter.context, SimilarImageManager.SCAN_FOLDERS);
        // The empty listener fires only on a null or empty result, and it is called on this task's
        // thread, before the main-thread post.
        if ((this.adapter.buckets == null || this.adapter.buckets.size() == 0) && this.adapter.emptyListener != null) {
            this.adapter.emptyListener.onEmptyChanged(true);
        }
        HandlerUtils.getMainHandler().post(new AlbumLoadCallback(this));
        this.adapter.loading = false;
    }
}
