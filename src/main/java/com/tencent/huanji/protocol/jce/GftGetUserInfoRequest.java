/*
 * Wraps a single long identifier on tag 0 that is always written and read as required, so decoding
 * a stream without tag 0 fails.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GftGetUserInfoRequest extends JceStruct {
	public long userUin = 0;

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.userUin, 0);
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.userUin = jceInputStream.read(this.userUin, 0, true);
	}
}
