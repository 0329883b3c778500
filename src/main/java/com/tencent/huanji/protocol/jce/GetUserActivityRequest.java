/*
 * Wraps a single optional string on tag 0; writeTo omits the tag when activityId is null, and
 * readFrom reads it back as optional.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUserActivityRequest extends JceStruct {
	public String activityId = "";

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.activityId != null) {
			jceOutputStream.write(this.activityId, 0);
		}

	}

	public void readFrom(JceInputStream jceInputStream) {
		this.activityId = jceInputStream.readString(0, false);
	}
}
