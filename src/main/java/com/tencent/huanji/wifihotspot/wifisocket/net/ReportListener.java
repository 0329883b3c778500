/*
 * Callbacks that hand incoming traffic from a WifiSocketSession to the app. They carry command
 * packets, decoded ClientWifiSocketData, progress for either kind with a key, two longs and a
 * float, and data marked with a tag string.
 */
package com.tencent.huanji.wifihotspot.wifisocket.net;

import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiSocketData;

// 数据分发
public interface ReportListener {
	public void onCommand(WifiSocketSession connection, WifiSocketPacket packet);
	public void onData(WifiSocketSession connection, final ClientWifiSocketData socketData);
	public void onDataProgress(WifiSocketSession connection, final ClientWifiSocketData socketData, 
		String key, final long temp, final long size, final float progress);
	public void onCommandProgress(WifiSocketSession connection, final WifiSocketPacket packet,
		String key, final long temp, final long size, final float progress);
	public void onDataTagged(WifiSocketSession connection, final ClientWifiSocketData socketData, String tag);
}
