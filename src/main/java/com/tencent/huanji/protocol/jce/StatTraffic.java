/*
 * Records one app's traffic as a JCE struct under tags 0 to 4: an app name, a traffic type and
 * received, sent and total byte counts.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatTraffic extends JceStruct {
	public String appName = "";
	public int trafficType = 0;
	public long rxBytes = 0;
	public long txBytes = 0;
	public long totalBytes = 0;

	public StatTraffic() {}

	public void writeTo(JceOutputStream jceOutputStream) {
		// A null appName leaves tag 0 out; the four numeric tags always go out.
		if (appName != null) {
			jceOutputStream.write(appName, 0);
		}
		jceOutputStream.write(trafficType, 1);
		jceOutputStream.write(rxBytes, 2);
		jceOutputStream.write(txBytes, 3);
		jceOutputStream.write(totalBytes, 4);
	}

	/**
	 * Numeric tags keep their current values when absent; appName comes through readString with no
	 * fallback value.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		appName = jceInputStream.readString(0, false);
		trafficType = jceInputStream.read(trafficType, 1, false);
		rxBytes = jceInputStream.read(rxBytes, 2, false);
		txBytes = jceInputStream.read(txBytes, 3, false);
		totalBytes = jceInputStream.read(totalBytes, 4, false);
	}
}
