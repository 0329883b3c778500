/*
 * Pairs a cache path with its timestamp so DiskCache.trim can sort its entries by time, with the
 * most recent first.
 */
package com.tencent.huanji.thumbnailCache;

public class FileTimeEntry implements Comparable {
    final DiskCache cache;
    public String path;
    public Long timestamp;

    @Override
    public int compareTo(Object another) {
        // The cast throws ClassCastException when compared with anything other than a
        // FileTimeEntry.
        return this.compareTimes((FileTimeEntry) another);
    }

    public FileTimeEntry(DiskCache cache, String f, Long time) {
        this.cache = cache;
        this.path = f;
        this.timestamp = time;
    }

    // newest first
    public int compareTimes(FileTimeEntry another) {
        int compare = -(this.timestamp.compareTo(another.timestamp));

        return compare;
    }
}
