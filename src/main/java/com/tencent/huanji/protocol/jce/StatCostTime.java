/*
 * Pairs a cost type with a duration and an error code as a three-field JCE struct under tags 0 to
 * 2, written and read in the same tag order; on read every tag is optional and a missing one keeps
 * the field's current value.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatCostTime extends JceStruct {
	public int costType = 0;
	public long costTime = 0;
	public int errorCode = 0;

	public StatCostTime() {}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(costType, 0);
		jceOutputStream.write(costTime, 1);
		jceOutputStream.write(errorCode, 2);
	}

	public void readFrom(JceInputStream jceInputStream) {
		costType = jceInputStream.read(costType, 0, false);
		costTime = jceInputStream.read(costTime, 1, false);
		errorCode = jceInputStream.read(errorCode, 2, false);
	}
}
