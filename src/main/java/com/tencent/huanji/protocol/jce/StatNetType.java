/*
 * Pairs a network type byte with a long network id as a JCE struct under tags 0 and 1.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatNetType extends JceStruct {
	public byte netType = 0;
	public long netId = 0;

	public StatNetType() {}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(netType, 0);
		jceOutputStream.write(netId, 1);
	}

	/**
	 * Both tags are required here, so input lacking either makes the stream raise a decode error
	 * instead of keeping a default.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		netType = jceInputStream.read(netType, 0, true);
		netId = jceInputStream.read(netId, 1, true);
	}
}
