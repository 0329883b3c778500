/*
 * Reports five long figures for CPU, memory and storage as a JCE struct under tags 0 to 4, each
 * written unconditionally and read back in the same order.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatDevicePerformance extends JceStruct {
	public long cpuUsage = 0;
	public long memoryTotal = 0;
	public long memoryFree = 0;
	public long storageTotal = 0;
	public long storageFree = 0;

	public StatDevicePerformance() {}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(cpuUsage, 0);
		jceOutputStream.write(memoryTotal, 1);
		jceOutputStream.write(memoryFree, 2);
		jceOutputStream.write(storageTotal, 3);
		jceOutputStream.write(storageFree, 4);
	}

	/**
	 * Every tag is optional and falls back to the field's current value, so decoding into a reused
	 * instance keeps old figures for any tag the input lacks.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		cpuUsage = jceInputStream.read(cpuUsage, 0, false);
		memoryTotal = jceInputStream.read(memoryTotal, 1, false);
		memoryFree = jceInputStream.read(memoryFree, 2, false);
		storageTotal = jceInputStream.read(storageTotal, 3, false);
		storageFree = jceInputStream.read(storageFree, 4, false);
	}
}
