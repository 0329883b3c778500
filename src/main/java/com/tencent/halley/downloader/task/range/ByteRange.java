package com.tencent.halley.downloader.task.range;

/**
 * Inclusive byte range [start, end] of a resource; current is the next byte still to fetch.
 */
public class ByteRange {

    public final long start;
    public final long end;
    public long current;

    public ByteRange(long start, long end) {
        this.start = start;
        this.end = end;
        this.current = start;
    }

    @Override
    public String toString() {
        return start + "-" + current + "-" + end;
    }
}
