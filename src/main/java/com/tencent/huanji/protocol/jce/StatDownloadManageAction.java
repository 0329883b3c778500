/*
 * Records a download-management action with per-operation counts and a success flag as a JCE
 * struct under tags 0 to 6, written and read in the same tag order.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatDownloadManageAction extends JceStruct {
	/**
	 * Counts are shorts, so each holds values only up to 32767.
	 */
	public short actionType = 0;
	public short downloadCount = 0;
	public short pauseCount = 0;
	public short resumeCount = 0;
	public short cancelCount = 0;
	public short deleteCount = 0;
	/**
	 * Starts true, so an instance that is never set, or that is decoded from input without tag 6,
	 * reports success.
	 */
	public boolean success = true;

	public StatDownloadManageAction() {}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(actionType, 0);
		jceOutputStream.write(downloadCount, 1);
		jceOutputStream.write(pauseCount, 2);
		jceOutputStream.write(resumeCount, 3);
		jceOutputStream.write(cancelCount, 4);
		jceOutputStream.write(deleteCount, 5);
		jceOutputStream.write(success, 6);
	}

	/**
	 * All seven tags are optional and fall back to the current values, including the true default
	 * of success.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		actionType = jceInputStream.read(actionType, 0, false);
		downloadCount = jceInputStream.read(downloadCount, 1, false);
		pauseCount = jceInputStream.read(pauseCount, 2, false);
		resumeCount = jceInputStream.read(resumeCount, 3, false);
		cancelCount = jceInputStream.read(cancelCount, 4, false);
		deleteCount = jceInputStream.read(deleteCount, 5, false);
		success = jceInputStream.read(success, 6, false);
	}
}
