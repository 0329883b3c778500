/*
 * Describes one merge as a JCE struct: a type and status byte, source and target sizes, and two
 * paths under tags 0 to 5, written and read in matching order.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatDiffMerge extends JceStruct {
	public byte mergeType = 0;
	public long sourceSize = 0;
	public long targetSize = 0;
	public byte mergeStatus = 0;
	public String sourcePath = "";
	public String targetPath = "";

	public StatDiffMerge() {}

	/**
	 * The four numeric tags always go out; the paths are written only when non-null, so tags 4 and
	 * 5 may be missing from the output.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(mergeType, 0);
		jceOutputStream.write(sourceSize, 1);
		jceOutputStream.write(targetSize, 2);
		jceOutputStream.write(mergeStatus, 3);
		if (sourcePath != null) {
			jceOutputStream.write(sourcePath, 4);
		}
		if (targetPath != null) {
			jceOutputStream.write(targetPath, 5);
		}
	}

	/**
	 * Paths come back through readString, which takes no fallback, unlike the numeric reads that
	 * keep the current value when a tag is absent.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		mergeType = jceInputStream.read(mergeType, 0, false);
		sourceSize = jceInputStream.read(sourceSize, 1, false);
		targetSize = jceInputStream.read(targetSize, 2, false);
		mergeStatus = jceInputStream.read(mergeStatus, 3, false);
		sourcePath = jceInputStream.readString(4, false);
		targetPath = jceInputStream.readString(5, false);
	}
}
