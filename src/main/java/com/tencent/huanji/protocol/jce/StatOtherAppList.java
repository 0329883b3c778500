/*
 * Wraps a list of StatOtherApp records and a total count as a JCE struct under tags 0 and 1; the
 * list is written only when non-null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StatOtherAppList extends JceStruct {
	public ArrayList<StatOtherApp> appList = null;
	public int totalCount = 0;

	public StatOtherAppList() {}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (appList != null) {
			jceOutputStream.write(appList, 0);
		}
		jceOutputStream.write(totalCount, 1);
	}

	/**
	 * The static block fills this with one empty StatOtherApp, which the stream uses as the
	 * element template when decoding tag 0.
	 */
	static ArrayList<StatOtherApp> defaultAppList = new ArrayList<StatOtherApp>();

	public void readFrom(JceInputStream jceInputStream) {
		// The decoded list replaces appList.
		appList = (ArrayList<StatOtherApp>) jceInputStream.read(defaultAppList, 0, false);
		totalCount = jceInputStream.read(totalCount, 1, false);
	}

	static {
		StatOtherApp stat = new StatOtherApp();
		defaultAppList.add(stat);
	}
}
