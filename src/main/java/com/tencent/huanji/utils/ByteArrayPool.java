package com.tencent.huanji.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ByteArrayPool {
	protected static final Comparator<byte[]> comparator = new ByteArrayComparator();
	public static final Object lock = new Object();
	public static ByteArrayPool instance = null;
	/** The buffer pool, arranged both by last use and by buffer size */
	public List<byte[]> lruBuffers = new LinkedList<byte[]>();
	public List<byte[]> sizedBuffers = new ArrayList<byte[]>(64);

	/** The total size of the buffers in the pool */
	public int currentSize = 0;

	/**
	 * The size at which the pool begins trimming.
	 */
	public final int sizeLimit;

	public static ByteArrayPool getInstance() {
		synchronized (lock) {
			if (instance == null)
				instance = new ByteArrayPool(1 * 1024 * 1024);
			return instance;
		}
	}

	/**
	 * Constructs a pool with the specified byte size limit for all buffers.
	 * 
	 * @param sizeLimit
	 *            The maximum size of all buffers in the pool
	 */
	public ByteArrayPool(int sizeLimit) {
		this.sizeLimit = sizeLimit;
	}

	/**
	 * Returns the smallest pooled buffer of at least len bytes; it may be longer than requested.
	 * Otherwise a new array of exactly len is allocated.
	 */
	public synchronized byte[] getBuffer(int len) {
		for (int i = 0; i < sizedBuffers.size(); i++) {
			byte[] buf = sizedBuffers.get(i);
			if (buf.length >= len) {
				currentSize -= buf.length;
				sizedBuffers.remove(i);
				lruBuffers.remove(buf);
				return buf;
			}
		}
		return new byte[len];
	}

	public synchronized void returnBuffer(byte[] buf) {
		// A buffer larger than the whole limit is dropped rather than pooled.
		if (buf == null || buf.length > sizeLimit) {
			return;
		}
		lruBuffers.add(buf);
		// sizedBuffers stays sorted by length; a negative binarySearch result encodes the
		// insertion point as -(pos) - 1.
		int pos = Collections.binarySearch(sizedBuffers, buf, comparator);
		if (pos < 0)
			pos = -pos - 1;
		sizedBuffers.add(pos, buf);
		currentSize += buf.length;
		trimToSize();
	}

	public synchronized void trimToSize() {
		int dbg_trimmedSize = 0;
		// Evicts the least recently returned buffers first until the total fits the limit.
		while (currentSize > sizeLimit) {
			byte[] buf = lruBuffers.remove(0);
			sizedBuffers.remove(buf);
			currentSize -= buf.length;
			dbg_trimmedSize += buf.length;
		}
	}

}
