/*
 * Records one access event as a JCE struct under tags 0 to 8: an event name, access type and
 * status, start and end times, and read, write, error and retry counts.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatRdmAccessEvent extends JceStruct {
	public String eventName = "";
	public byte accessType = 0;
	public long startTime = 0;
	public long endTime = 0;
	public int readCount = 0;
	public int writeCount = 0;
	public int errorCount = 0;
	public int retryCount = 0;
	public byte accessStatus = 0;

	public StatRdmAccessEvent() {}

	/**
	 * Only eventName can be skipped, when null; the eight numeric tags always go out in ascending
	 * order.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		if (eventName != null) {
			jceOutputStream.write(eventName, 0);
		}
		jceOutputStream.write(accessType, 1);
		jceOutputStream.write(startTime, 2);
		jceOutputStream.write(endTime, 3);
		jceOutputStream.write(readCount, 4);
		jceOutputStream.write(writeCount, 5);
		jceOutputStream.write(errorCount, 6);
		jceOutputStream.write(retryCount, 7);
		jceOutputStream.write(accessStatus, 8);
	}

	/**
	 * Reads tags in the same ascending order as writeTo; numeric tags keep their current values
	 * when absent, while eventName comes through readString with no fallback value.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		eventName = jceInputStream.readString(0, false);
		accessType = jceInputStream.read(accessType, 1, false);
		startTime = jceInputStream.read(startTime, 2, false);
		endTime = jceInputStream.read(endTime, 3, false);
		readCount = jceInputStream.read(readCount, 4, false);
		writeCount = jceInputStream.read(writeCount, 5, false);
		errorCount = jceInputStream.read(errorCount, 6, false);
		retryCount = jceInputStream.read(retryCount, 7, false);
		accessStatus = jceInputStream.read(accessStatus, 8, false);
	}
}
