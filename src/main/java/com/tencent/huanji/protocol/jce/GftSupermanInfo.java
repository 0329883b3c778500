/*
 * Holds three long values on tags 0 to 2, all written unconditionally and all optional on read.
 * Each read passes the field's current value as the fallback, so a missing tag leaves that field
 * unchanged, 0 on a fresh object.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GftSupermanInfo extends JceStruct {
	public long superLevel = 0;
	public long scoreValue = 0;
	public long expireTime = 0;

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.superLevel, 0);
		jceOutputStream.write(this.scoreValue, 1);
		jceOutputStream.write(this.expireTime, 2);
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.superLevel = jceInputStream.read(this.superLevel, 0, false);
		this.scoreValue = jceInputStream.read(this.scoreValue, 1, false);
		this.expireTime = jceInputStream.read(this.expireTime, 2, false);
	}
}
