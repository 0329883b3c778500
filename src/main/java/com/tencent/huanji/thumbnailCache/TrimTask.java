/*
 * Initializes the disk cache of each ThumbnailLoader cache whose spec height is positive; the
 * ThumbnailLoader constructor starts it through startTrim.
 */
package com.tencent.huanji.thumbnailCache;

class TrimTask implements Runnable {
    final ThumbnailLoader loader;

    TrimTask(ThumbnailLoader thumbnailLoader) {
        this.loader = thumbnailLoader;
    }

    @Override
    public void run() {
        for (int i = 0; i < 11; i++) {
            if (ThumbnailLoader.configs[i].height > 0) {
                this.loader.caches[i].initDiskCache();
            }
        }
    }
}
