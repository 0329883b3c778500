/*
 * Carries one report entry as a JCE struct: an item type, an id and a raw byte payload under tags
 * 0 to 2.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatReportItem extends JceStruct {
	public byte itemType = 0;
	/**
	 * Defaults to 1, so a decoded item without tag 1 gets id 1, not 0.
	 */
	public long itemId = 1;
	public byte[] content = null;

	public StatReportItem() {}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(itemType, 0);
		jceOutputStream.write(itemId, 1);
		// A null payload is left out, so tag 2 is then absent from the output.
		if (content != null) {
			jceOutputStream.write(content, 2);
		}
	}

	/**
	 * Passed to the read of tag 2 so the stream decodes that tag as a byte array.
	 */
	static byte[] defaultContent = new byte[1];

	public void readFrom(JceInputStream jceInputStream) {
		itemType = jceInputStream.read(itemType, 0, false);
		itemId = jceInputStream.read(itemId, 1, false);
		content = (byte[]) jceInputStream.read(defaultContent, 2, false);
	}

	static {
		defaultContent[0] = 0;
	}
}
