/*
 * Wraps a single optional string on tag 0, written only when userId is non-null and read back as
 * optional.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUserInfoRequest extends JceStruct {
	public String userId = "";

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.userId != null) {
			jceOutputStream.write(this.userId, 0);
		}

	}

	public void readFrom(JceInputStream jceInputStream) {
		this.userId = jceInputStream.readString(0, false);
	}
}
