/*
 * Returns a single result code under tag 0, which readFrom requires, so a response without it
 * fails to decode rather than reading as zero.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatReportResponse extends JceStruct {
	public int resultCode = 0;

	public StatReportResponse() {}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(resultCode, 0);
	}

	public void readFrom(JceInputStream jceInputStream) {
		resultCode = jceInputStream.read(resultCode, 0, true);
	}
}
