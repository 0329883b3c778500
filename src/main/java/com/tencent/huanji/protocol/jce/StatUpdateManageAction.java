/*
 * Records an update-management action and its outcome counts as a JCE struct under tags 0 to 6,
 * written and read in the same order.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatUpdateManageAction extends JceStruct {
	public short actionType = 0;
	/**
	 * Both flags start true, so input lacking tag 1 or 2 decodes with that flag on.
	 */
	public boolean autoUpdate = true;
	public boolean wifiOnly = true;
	/**
	 * Counts are shorts, limited to 32767.
	 */
	public short updateCount = 0;
	public short successCount = 0;
	public short failCount = 0;
	public short skipCount = 0;

	public StatUpdateManageAction() {}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(actionType, 0);
		jceOutputStream.write(autoUpdate, 1);
		jceOutputStream.write(wifiOnly, 2);
		jceOutputStream.write(updateCount, 3);
		jceOutputStream.write(successCount, 4);
		jceOutputStream.write(failCount, 5);
		jceOutputStream.write(skipCount, 6);
	}

	/**
	 * Every tag is optional and keeps the field's current value when missing, including the true
	 * defaults of both flags.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		actionType = jceInputStream.read(actionType, 0, false);
		autoUpdate = jceInputStream.read(autoUpdate, 1, false);
		wifiOnly = jceInputStream.read(wifiOnly, 2, false);
		updateCount = jceInputStream.read(updateCount, 3, false);
		successCount = jceInputStream.read(successCount, 4, false);
		failCount = jceInputStream.read(failCount, 5, false);
		skipCount = jceInputStream.read(skipCount, 6, false);
	}
}
