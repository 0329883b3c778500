/*
 * Soft bitmap reference that remembers its cache key, so ThumbnailCache can drop that key once the
 * queue reports it cleared.
 */
package com.tencent.huanji.thumbnailCache;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

public class SoftBitmapRef extends SoftReference<Bitmap> {
    public String key = null;

    public SoftBitmapRef(String key, Bitmap bitmap, ReferenceQueue<Bitmap> referenceQueue) {
        super(bitmap, referenceQueue);
        this.key = key;
    }
}
