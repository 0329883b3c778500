/*
 * Flushes the disk cache of each ThumbnailLoader cache whose spec height is positive;
 * ThumbnailLoader.startRecycle runs it through TemporaryThreadManager.
 */
package com.tencent.huanji.thumbnailCache;

class RecycleTask implements Runnable {
    final ThumbnailLoader loader;

    RecycleTask(ThumbnailLoader thumbnailLoader) {
        this.loader = thumbnailLoader;
    }

    @Override
    public void run() {
        for (int i = 0; i < 11; i++) {
            if (ThumbnailLoader.configs[i].height > 0) {
                this.loader.caches[i].flushDiskCache();
            }
        }
    }
}
