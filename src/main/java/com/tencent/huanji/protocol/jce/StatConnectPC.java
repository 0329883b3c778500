/*
 * Carries one connection record as a JCE struct with ten primitive fields under tags 0 through 9.
 * writeTo emits each field under its tag, and readFrom reads the same tags back in the same
 * ascending order. A tag number changed on only one side would pair values with the wrong fields.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatConnectPC extends JceStruct {
	public int connectId = 0;
	public byte networkType = 0;
	public byte connectState = 0;
	public short port = 0;
	public short sessionType = 0;
	public long startTime = 0;
	public long endTime = 0;
	public long costTime = 0;
	public byte retryCount = 0;
	public long timestamp = 0;

	public StatConnectPC() {
	}

	/**
	 * Every field is primitive, so nothing is skipped and the output always holds all ten tags.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(connectId, 0);
		jceOutputStream.write(networkType, 1);
		jceOutputStream.write(connectState, 2);
		jceOutputStream.write(port, 3);
		jceOutputStream.write(sessionType, 4);
		jceOutputStream.write(startTime, 5);
		jceOutputStream.write(endTime, 6);
		jceOutputStream.write(costTime, 7);
		jceOutputStream.write(retryCount, 8);
		jceOutputStream.write(timestamp, 9);
	}

	/**
	 * Each read passes the field's current value as the fallback and marks the tag optional, so a
	 * tag absent from the input leaves that field as it was (zero on a fresh instance).
	 */
	public void readFrom(JceInputStream jceInputStream) {
		connectId = jceInputStream.read(connectId, 0, false);
		networkType = jceInputStream.read(networkType, 1, false);
		connectState = jceInputStream.read(connectState, 2, false);
		port = jceInputStream.read(port, 3, false);
		sessionType = jceInputStream.read(sessionType, 4, false);
		startTime = jceInputStream.read(startTime, 5, false);
		endTime = jceInputStream.read(endTime, 6, false);
		costTime = jceInputStream.read(costTime, 7, false);
		retryCount = jceInputStream.read(retryCount, 8, false);
		timestamp = jceInputStream.read(timestamp, 9, false);
	}

}
