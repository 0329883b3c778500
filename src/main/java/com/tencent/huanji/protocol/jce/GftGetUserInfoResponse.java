/*
 * Wraps one optional nested structure on tag 0, written only when non-null; the template used to
 * decode it is created once at class load and shared by all instances.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GftGetUserInfoResponse extends JceStruct {
	static GftSupermanInfo defaultSupermanInfo;
	public GftSupermanInfo supermanInfo = null;

	static {
		defaultSupermanInfo = new GftSupermanInfo();
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.supermanInfo != null) {
			jceOutputStream.write(this.supermanInfo, 0);
		}

	}

	public void readFrom(JceInputStream jceInputStream) {
		this.supermanInfo = (GftSupermanInfo) jceInputStream.read(defaultSupermanInfo, 0,
				false);
	}
}
