/*
 * Records a photo backup setting and result as a JCE struct under tags 0 to 3: backup type,
 * enabled flag, photo count and backup time.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatPhotoBackup extends JceStruct {
	public byte backupType = 0;
	/**
	 * Starts true, so input lacking tag 1 decodes as enabled.
	 */
	public boolean enabled = true;
	public short photoCount = 0;
	public long backupTime = 0;

	public StatPhotoBackup() {}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(backupType, 0);
		jceOutputStream.write(enabled, 1);
		jceOutputStream.write(photoCount, 2);
		jceOutputStream.write(backupTime, 3);
	}

	/**
	 * All tags are optional and fall back to the current values.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		backupType = jceInputStream.read(backupType, 0, false);
		enabled = jceInputStream.read(enabled, 1, false);
		photoCount = jceInputStream.read(photoCount, 2, false);
		backupTime = jceInputStream.read(backupTime, 3, false);
	}
}
