/*
 * Writes an hprof heap dump into the dump directory under one fixed file name, returning true on
 * success and false if anything is thrown.
 */
package com.tencent.huanji.utils;

import android.os.Debug;

public class HeapDumpUtils {
	public static boolean dumpHeap() {
		boolean bRet = false;
		try {
			Debug.dumpHprofData(StorageUtils.getDumpDir() + "/heap_dump_" + ".hprof");
			bRet = true;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return bRet;
	}
}
