package com.tencent.huanji.manager;

/**
 * Releases memory held by objects waiting for finalization; NetworkManager.releaseMemory then asks
 * for a GC.
 */
public class MemoryCleaner {
	public void clean() {
		System.runFinalization();
	}
}
