/*
 * ByteArrayOutputStream whose backing array is borrowed from a ByteArrayPool and handed back when
 * it is replaced, on close, or on finalize. Every write first calls ensureCapacity, which swaps in
 * a larger pooled buffer before the inherited write runs.
 */
package com.tencent.huanji.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayStream extends ByteArrayOutputStream {

    public final ByteArrayPool bufferPool;

    public PooledByteArrayStream(ByteArrayPool pool) {
        this(pool, 256);
    }

    public PooledByteArrayStream(ByteArrayPool pool, int minCapacity) {
        this.bufferPool = pool;
        // At least 256 bytes are requested even when minCapacity is smaller.
        this.buf = this.bufferPool.getBuffer(Math.max(minCapacity, 256));
    }

    @Override
    public void close() throws IOException {
        this.bufferPool.returnBuffer(this.buf);
        // buf is null after close, so the stream must not be written to again.
        this.buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        this.bufferPool.returnBuffer(this.buf);
    }

    /**
     * When count plus the delta exceeds the buffer, requests twice the needed size, copies the
     * count valid bytes and returns the old array. Example: a 100-byte write with count 200 in a
     * 256-byte buffer needs 300, so 600 is requested.
     */
    public void ensureCapacity(int neededCapacityDelta) {
        if (this.count + neededCapacityDelta > this.buf.length) {
            byte[] newbuf = this.bufferPool.getBuffer((this.count + neededCapacityDelta) * 2);
            System.arraycopy(this.buf, 0, newbuf, 0, this.count);
            this.bufferPool.returnBuffer(this.buf);
            this.buf = newbuf;
        }
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        ensureCapacity(len);
        super.write(b, off, len);
    }

    @Override
    public synchronized void write(int b) {
        ensureCapacity(1);
        super.write(b);
    }

    /**
     * The returned array comes from the pool, and only its first count bytes are copied content;
     * size() gives that length.
     */
    public synchronized byte[] copyOfContent() {
        byte[] newbuf = this.bufferPool.getBuffer(this.count);
        System.arraycopy(this.buf, 0, newbuf, 0, this.count);
        return newbuf;
    }
}
