/*
 * Carries one keyed report as a JCE struct under tags 0 to 5: a key, a type, data text, a time, a
 * version and a channel.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatStdReport extends JceStruct {
	public String reportKey = "";
	public int reportType = 0;
	public String reportData = "";
	public long reportTime = 0;
	public String reportVersion = "";
	public String reportChannel = "";

	public StatStdReport() {}

	public void writeTo(JceOutputStream jceOutputStream) {
		// Unlike the other strings, the key is written without a null check, matching its required
		// read.
		jceOutputStream.write(reportKey, 0);
		jceOutputStream.write(reportType, 1);
		// Data, version and channel are written only when non-null, so tags 2, 4 and 5 may be
		// missing.
		if (reportData != null) {
			jceOutputStream.write(reportData, 2);
		}
		jceOutputStream.write(reportTime, 3);
		if (reportVersion != null) {
			jceOutputStream.write(reportVersion, 4);
		}
		if (reportChannel != null) {
			jceOutputStream.write(reportChannel, 5);
		}
	}

	public void readFrom(JceInputStream jceInputStream) {
		// Tag 0 is required, so a report without a key fails to decode; the other tags are
		// optional.
		reportKey = jceInputStream.readString(0, true);
		reportType = jceInputStream.read(reportType, 1, false);
		reportData = jceInputStream.readString(2, false);
		reportTime = jceInputStream.read(reportTime, 3, false);
		reportVersion = jceInputStream.readString(4, false);
		reportChannel = jceInputStream.readString(5, false);
	}
}
