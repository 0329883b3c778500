/*
 * Holds an error type and three text fields as a JCE struct under tags 0 to 3, written and read in
 * matching tag order.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatDevProcessError extends JceStruct {
	public int errorType = 0;
	public String processName = "";
	public String errorMessage = "";
	public String stackTrace = "";

	public StatDevProcessError() {}

	/**
	 * Strings are written only when non-null, so a null field leaves its tag out of the output
	 * instead of reaching the stream.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(errorType, 0);
		if (processName != null) {
			jceOutputStream.write(processName, 1);
		}
		if (errorMessage != null) {
			jceOutputStream.write(errorMessage, 2);
		}
		if (stackTrace != null) {
			jceOutputStream.write(stackTrace, 3);
		}
	}

	/**
	 * The numeric read falls back to the current value, but the three readString calls take no
	 * fallback value.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		errorType = jceInputStream.read(errorType, 0, false);
		processName = jceInputStream.readString(1, false);
		errorMessage = jceInputStream.readString(2, false);
		stackTrace = jceInputStream.readString(3, false);
	}
}
