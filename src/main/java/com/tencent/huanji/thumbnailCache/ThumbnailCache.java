/*
 * Two-tier in-memory bitmap cache plus disk file helpers for one directory. Every entry point
 * first turns the caller's key into a hashed file path with getFilePath, so that path keys both
 * the memory maps and the files. Bitmaps go into an access-ordered strong map that is bounded by
 * total bytes; evicted bitmaps move to a soft-reference map that is bounded by entry count, whose
 * cleared entries cleanupReferences removes. The optional DiskCache exists only after
 * initDiskCache with diskCacheSize above 0; hits and puts touch it, and flushDiskCache saves it.
 * File reads, writes, sizes and deletes are serialized on ioLock.
 */
package com.tencent.huanji.thumbnailCache;

import android.graphics.Bitmap;

import com.tencent.huanji.utils.ByteArrayPool;
import com.tencent.huanji.utils.DeviceUtils2;
import com.tencent.huanji.utils.HashUtils;
import com.tencent.huanji.utils.PooledByteArrayStream;
import com.tencent.huanji.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.LinkedHashMap;
import java.util.Map;

public class ThumbnailCache {
    protected int diskCacheSize = 0;
    String cacheName;
    protected DiskCache diskCache;
    public String internalDir;
    public String externalDir;
    public boolean useExternalDir = false;

    public long maxSizeKb = 4 * 1024; //单位KB
    /**
     * Bytes held by the strong map, counted as getRowBytes() * getHeight() for each bitmap.
     */
    public long size;   //单位byte
    protected int maxEntries = 0;
    public float memRatio = 1f / 8;   //使用内存的比率，占可使用内存的1/8

    public ByteArrayPool loader;
    protected int quality;
    protected LinkedHashMap<String, Bitmap> bitmapCache;
    protected LinkedHashMap<String, SoftBitmapRef> refCache;
    protected ReferenceQueue<Bitmap> refQueue;

    public ThumbnailCache(String cacheName, String dir, int maxEntries, int diskCacheSize, int quality, boolean useExternalDir, ByteArrayPool loader) {
        // Overrides the 4 MB default, e.g. a 256 MB heap gives 256 * 1024 / 8 = 32768 KB.
        maxSizeKb = (long) (DeviceUtils2.getHeapSizeMb() * 1024 * memRatio);
        this.loader = loader;
        this.quality = quality;

        // Access order (true) makes get move an entry to the tail, so the eldest is the least
        // recently used.
        this.bitmapCache = new LinkedHashMap<String, Bitmap>(maxEntries, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
                boolean toDel = false;

                if (size / 1024 > maxSizeKb) {
                    if (eldest != null && eldest.getValue() != null) {
                        size -= (eldest.getValue().getRowBytes() * eldest.getValue().getHeight());
                        // Lock order is bitmapCache then refCache, since put already holds
                        // bitmapCache here; clear takes them in the same order.
                        synchronized (refCache) {
                            SoftBitmapRef ref = new SoftBitmapRef(eldest.getKey(), eldest.getValue(), refQueue);
                            refCache.put(eldest.getKey(), ref);
                        }
                    }
                    toDel = true;
                }

                return toDel;
            }
        };

        // The initial capacity is maxEntries * 2, but the limit reads the field maxEntries at call
        // time; the field is assigned only after this map is built.
        this.refCache = new LinkedHashMap<String, SoftBitmapRef>(maxEntries * 2, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, SoftBitmapRef> eldest) {
                return this.size() > ThumbnailCache.this.maxEntries;
            }
        };

        this.refQueue = new ReferenceQueue<Bitmap>();

        this.maxEntries = maxEntries;
        this.diskCacheSize = diskCacheSize;
        this.useExternalDir = useExternalDir;
        this.cacheName = cacheName;

        if (this.useExternalDir) {
            externalDir = StorageUtils.ensureDir(StorageUtils.getExternalRootDir() + "ThumbnailCache" + File.separator + dir, true);
        } else {
            internalDir = StorageUtils.ensureDir(StorageUtils.getInternalRootDir() + File.separator + "ThumbnailCache" + File.separator + dir, true);
        }
    }

    /**
     * Returns null for a null key or a miss; checks the strong map first, then the soft
     * references.
     */
    public Bitmap get2(String key) {
        Bitmap ret = null;

        if (key != null && key != null) {
            key = getFilePath(key);

            try {
                if (bitmapCache != null) {
                    synchronized (bitmapCache) {
                        ret = bitmapCache.get(key);
                    }
                }

                if (ret == null) {
                    synchronized (refCache) {
                        if (refCache.containsKey(key)) {
                            SoftBitmapRef ref = refCache.get(key);
                            // get may return null when the collector has cleared the bitmap, and
                            // that stale key is then removed.
                            ret = ref.get();

                            if (ret == null) {
                                refCache.remove(key);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Only a hit refreshes the disk index, so the entry counts as recent there.
                if (ret != null && diskCache != null) {
                    diskCache.touch(key);
                }
            }

        }

        return ret;
    }

    public void put(String key, Bitmap bitmap) {
        if (bitmap != null) {
            key = getFilePath(key);
            if (diskCache != null) {
                diskCache.touch(key);
            }

            try {
                // Draining cleared references first removes stale keys that would otherwise make
                // the containsKey check below skip the new bitmap.
                cleanupReferences();

                if (bitmapCache != null) {
                    synchronized (bitmapCache) {
                        // A key already present keeps its existing bitmap, and size is left
                        // unchanged.
                        if (!bitmapCache.containsKey(key)) {
                            bitmapCache.put(key, bitmap);
                            this.size += (bitmap.getRowBytes() * bitmap.getHeight());
                        }
                    }
                } else {
                    synchronized (refCache) {
                        if (!refCache.containsKey(key)) {
                            SoftBitmapRef ref = new SoftBitmapRef(key, bitmap, refQueue);
                            refCache.put(key, ref);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * poll returns references the collector has cleared, and each one's key is removed from
     * refCache.
     */
    public void cleanupReferences() {
        synchronized (refCache) {
            SoftBitmapRef ref = (SoftBitmapRef) refQueue.poll();
            while (ref != null) {
                refCache.remove(ref.key);
                ref = (SoftBitmapRef) refQueue.poll();
            }
        }
    }

    public void clear() {
        synchronized (bitmapCache) {
            synchronized (refCache) {
                this.bitmapCache.clear();
                this.refCache.clear();
                this.size = 0;
                this.memRatio -= 0.0002;
            }
        }
    }

    /**
     * The DiskCache limit is diskCacheSize files; a second call reloads the existing index from
     * disk instead of replacing it.
     */
    public void initDiskCache() {
        if (this.diskCacheSize > 0) {
            if (this.diskCache == null) {
                File cacheDir = new File(useExternalDir ? externalDir : internalDir);
                this.diskCache = new DiskCache(cacheDir, this.diskCacheSize);
            } else {
                diskCache.reload();
            }
        }
    }

    public void flushDiskCache() {
        if (diskCache != null) {
            diskCache.saveIndex();
        }
    }

    /**
     * Builds dir + separator + hash of the key and creates the directory if it is missing; key must
     * not be null.
     */
    public String getFilePath(String key) {
        String dstFile = null;

        if (this.useExternalDir) {
            dstFile = this.externalDir + File.separator + hashKey(key.toString());
            File dir = new File(this.externalDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } else {
            dstFile = this.internalDir + File.separator + hashKey(key.toString());
            File dir = new File(this.internalDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        return dstFile;
    }

    public String hashKey(String url) {
        return HashUtils.hash(url);
    }

    /**
     * Serializes this instance's file size, read, write and delete calls.
     */
    public Object ioLock = new Object();

    /**
     * Returns 0 when the disk cache is disabled (diskCacheSize 0 or less).
     */
    public long getFileSize(String key) {
        long size = 0;

        if (this.diskCacheSize > 0) {
            key = getFilePath(key);
            synchronized (ioLock) {
                size = StorageUtils.getFileSize(key);
            }
        }

        return size;
    }

    /**
     * Returns null when disabled or when the read fails; the content is taken with copyOfContent
     * before the pooled stream is closed in finally.
     */
    public byte[] readFileBuffered(String key) {
        byte[] buffer = null;

        if (this.diskCacheSize > 0) {
            key = getFilePath(key);

            PooledByteArrayStream is = null;

            is = new PooledByteArrayStream(loader);
            synchronized (ioLock) {
                try {
                    if (is != null && StorageUtils.readFile(key, is)) {
                        buffer = is.copyOfContent();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return buffer;
    }

    /**
     * Takes a raw path rather than a key: there is no hashing and no diskCacheSize check, and it
     * returns null if the read fails.
     */
    public byte[] readFileBytes(String filePath) {
        ByteArrayOutputStream bin = null;
        byte[] buffer = null;

        bin = new ByteArrayOutputStream();
        synchronized (ioLock) {
            if (bin != null && StorageUtils.readFile(filePath, bin)) {
                buffer = bin.toByteArray();
            }

            try {
                bin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return buffer;
    }

    public boolean writeFile(String key, byte[] data) {
        boolean result = false;

        if (this.diskCacheSize > 0) {
            key = getFilePath(key);

            if (StorageUtils.getFreeSpaceMb() < 30) {
            }

            // Null data or a disabled disk cache returns false without touching the file.
            if (data != null) {
                synchronized (ioLock) {
                    result = StorageUtils.writeFile(data, key);
                }
            }
        }

        return result;
    }

    /**
     * Removes only the file; any in-memory bitmap and DiskCache entry for the key stay.
     */
    public boolean deleteFile(String key) {
        boolean result = false;

        if (this.diskCacheSize > 0) {
            key = getFilePath(key);
            synchronized (ioLock) {
                result = StorageUtils.deleteFile(key);
            }
        }

        return result;
    }
}
