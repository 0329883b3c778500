/*
 * Records one call between packages as a JCE struct under tags 0 to 5: caller and callee package,
 * caller class, call type, call time and call data.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatOtherCall extends JceStruct {
	public String callerPackage = "";
	public String calleePackage = "";
	public String callerClass = "";
	public int callType = 0;
	public long callTime = 0;
	public String callData = "";

	public StatOtherCall() {}

	/**
	 * The four strings are written only when non-null, while callType and callTime always go out,
	 * so tags 0, 1, 2 and 5 can be absent.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		if (callerPackage != null) {
			jceOutputStream.write(callerPackage, 0);
		}
		if (calleePackage != null) {
			jceOutputStream.write(calleePackage, 1);
		}
		if (callerClass != null) {
			jceOutputStream.write(callerClass, 2);
		}
		jceOutputStream.write(callType, 3);
		jceOutputStream.write(callTime, 4);
		if (callData != null) {
			jceOutputStream.write(callData, 5);
		}
	}

	/**
	 * Strings come through readString with no fallback; the two numeric tags keep their current
	 * values when missing.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		callerPackage = jceInputStream.readString(0, false);
		calleePackage = jceInputStream.readString(1, false);
		callerClass = jceInputStream.readString(2, false);
		callType = jceInputStream.read(callType, 3, false);
		callTime = jceInputStream.read(callTime, 4, false);
		callData = jceInputStream.readString(5, false);
	}
}
