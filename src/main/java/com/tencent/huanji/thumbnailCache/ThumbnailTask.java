/*
 * Loads one request's bitmap on a worker thread. It tries the memory cache for the size type, then
 * the file cache, then either decoding (size types 3 to 8) or downloading (other types, for URLs
 * starting with http). A decoded or downloaded result is written back to the file cache, turned
 * into a circle for size type 10, and stored in memory. Every path ends in the finally block,
 * which passes the request to applyResult with 0 on success or 2 on failure, the codes finish uses
 * for completed and failed.
 */
package com.tencent.huanji.thumbnailCache;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Process;

import com.tencent.huanji.module.nac.NACManager;
import com.tencent.huanji.utils.BitmapUtils;

import java.util.concurrent.Callable;

class ThumbnailTask implements Callable {
    final ThumbnailRequest request;
    final ThumbnailLoader cache;

    ThumbnailTask(ThumbnailLoader asyncImageCache, ThumbnailRequest thumbnailRequest) {
        this.cache = asyncImageCache;
        this.request = thumbnailRequest;
    }

    @Override
    public Object call() throws Exception {
        return loadThumbnail();
    }

    public ThumbnailRequest loadThumbnail() {
        Bitmap bitmap = null;
        byte[] bArr = null;

        // Larger values mean lower priority on Android, so loading runs below default-priority
        // threads.
        Process.setThreadPriority(10);
        // Time spent queued: created at 1000 ms and started at 1300 ms gives 300.
        this.request.loadDuration = (int) (System.currentTimeMillis() - this.request.createTime);

        try {
            // caches is indexed by the normalized size type, 1 to 10.
            bitmap = this.cache.caches[this.request.getSizeType()].get2(this.request.getUrl());
            if (bitmap == null || bitmap.isRecycled()) {
                try {
                    bArr = this.cache.caches[this.request.getSizeType()].readFileBuffered(this.request.getUrl());
                    bitmap = BitmapUtils.decodeScaledBitmap(bArr, this.cache.caches[this.request.getSizeType()].quality, this.cache.caches[this.request.getSizeType()].quality);
                } finally {
                    // Runs even when reading or decoding throws, so the buffer goes back to the
                    // pool on every path.
                    this.cache.byteArrayPool.returnBuffer(bArr);      // return the buffer to the pool
                }
                if (bitmap == null) {
                    switch (this.request.getSizeType()) {
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            bitmap = this.cache.decode(this.request);
                            if (bitmap != null) {
                                // The decoded bitmap is stored compressed in the file cache for
                                // later reads; the compressed buffer then returns to the pool.
                                byte[] compressBitmap = this.cache.compressBitmap(bitmap);
                                this.cache.caches[this.request.getSizeType()].writeFile(this.request.getUrl(), compressBitmap);
                                this.cache.byteArrayPool.returnBuffer(compressBitmap);
                            }
                            break;
                        default:
                            if (this.request.getUrl().startsWith("http") || this.request.getUrl().startsWith("https")) {
                                byte[] download = this.cache.download(this.request.getUrl(), NACManager.getInstance().resolveDomain(this.request.getUrl()).getUrl(), this.request.getSizeType());
                                // A one-byte result skips decoding, leaving bitmap null so the
                                // request fails.
                                if (1 != download.length) {
                                    byte[] fileData = null;
                                    try {
                                        fileData = this.cache.caches[this.request.getSizeType()].readFileBuffered(this.request.getUrl());
                                        bitmap = BitmapUtils.decodeScaledBitmap(fileData, this.cache.caches[this.request.getSizeType()].quality, this.cache.caches[this.request.getSizeType()].quality);
                                    } finally {
                                        this.cache.byteArrayPool.returnBuffer(fileData);
                                    }
                                    // Falls back to decoding the downloaded bytes when the file
                                    // cache yields no bitmap.
                                    if (bitmap == null) {
                                        bitmap = BitmapUtils.decodeScaledBitmap(download, this.cache.caches[this.request.getSizeType()].quality, this.cache.caches[this.request.getSizeType()].quality);
                                    }
                                    if (bitmap != null) {
                                        // The download is saved only once it decodes, so bytes
                                        // that fail to decode are not written.
                                        this.cache.caches[this.request.getSizeType()].writeFile(this.request.getUrl(), download);
                                    }
                                }
                            }
                            break;
                    }
                }
                if (bitmap != null) {
                    // size type 10 is rendered as a circle
                    if (this.request.getSizeType() == 10) {
                        // The circle uses the shorter side: a 120x80 bitmap gives an 80x80 circle.
                        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
                        Bitmap circleBitmap = BitmapUtils.toCircleBitmap(bitmap, min, min, Config.ARGB_4444);
                        // Recycles the source only when a new bitmap came back; otherwise the
                        // result itself would be recycled.
                        if (circleBitmap != bitmap) {
                            bitmap.recycle();
                        }
                        bitmap = circleBitmap;
                    }
                    this.cache.caches[this.request.getSizeType()].put(this.request.getUrl(), bitmap);
                }
            }


        } catch (Exception exception) {
            bitmap = null;
            exception.printStackTrace();
        } catch (OutOfMemoryError e) {
            bitmap = null;
            // recycleSelected runs only on OutOfMemoryError, not on ordinary exceptions.
            this.cache.recycleSelected();
            e.printStackTrace();
        } finally {
            // A failure caught above is reported here, once, because the catch blocks clear
            // bitmap to null.
            if (bitmap != null) {
                // Time after dequeue: created at 1000, started at 1300 (loadDuration 300) and
                // finished at 1800 gives 800 - 300 = 500.
                this.request.totalDuration = ((int) (System.currentTimeMillis() - this.request.createTime)) - this.request.loadDuration;
                // Set before applyResult, so the request already carries the bitmap when reported.
                this.request.bitmap = bitmap;
                this.cache.applyResult(this.request, 0);
            } else {
                this.cache.caches[this.request.getSizeType()].deleteFile(this.request.getUrl());
                this.cache.applyResult(this.request, 2);
            }
        }
        return this.request;
    }
}
