/*
 * Wraps the list of StatReportItem entries sent in one report under tag 0.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StatReportRequest extends JceStruct {
	public ArrayList<StatReportItem> items = null;

	public StatReportRequest() {
	}

	public void writeTo(JceOutputStream stream) {
		stream.write(this.items, 0);
	}

	/**
	 * Holds one empty StatReportItem, added in the static block, as the element template for
	 * decoding tag 0.
	 */
	static ArrayList<StatReportItem> defaultItems = new ArrayList();

	public void readFrom(JceInputStream stream) {
		// Tag 0 is required, so a request lacking the list fails to decode.
		this.items = (ArrayList) stream.read(defaultItems, 0, true);
	}

	static {
		StatReportItem item = new StatReportItem();
		defaultItems.add(item);
	}
}
