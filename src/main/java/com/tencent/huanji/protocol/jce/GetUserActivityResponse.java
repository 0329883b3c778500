/*
 * Holds a paged response with a return code, total count, a list of item structures, a hasNext
 * integer and a message string on tags 0 to 4. All tags are optional on read; writeTo always emits
 * the three integers and skips the list and string when they are null. The list template is filled
 * once at class load and shared by all instances.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetUserActivityResponse extends JceStruct {
	public int returnCode = 0;
	public int totalCount = 0;
	static ArrayList<UserActivityItem> defaultActivityItems = new ArrayList();
	public ArrayList<UserActivityItem> activityItems = null;
	public int hasNext = 0;
	public String activityMessage = "";

	static {
		UserActivityItem item = new UserActivityItem();
		defaultActivityItems.add(item);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.returnCode, 0);
		jceOutputStream.write(this.totalCount, 1);
		if (this.activityItems != null) {
			jceOutputStream.write(this.activityItems, 2);
		}

		jceOutputStream.write(this.hasNext, 3);
		if (this.activityMessage != null) {
			jceOutputStream.write(this.activityMessage, 4);
		}

	}

	public void readFrom(JceInputStream jceInputStream) {
		this.returnCode = jceInputStream.read(this.returnCode, 0, false);
		this.totalCount = jceInputStream.read(this.totalCount, 1, false);
		// The one-item template tells the reader the element type for tag 2; the list itself is
		// never modified during decoding.
		this.activityItems = (ArrayList) jceInputStream.read(defaultActivityItems, 2, false);
		this.hasNext = jceInputStream.read(this.hasNext, 3, false);
		this.activityMessage = jceInputStream.readString(4, false);
	}
}
