/*
 * Receives WifiSocketClient connect results; after the final failed attempt, the session passed is
 * null.
 */
package com.tencent.huanji.wifihotspot.wifisocket.net;

public interface ConnectListener {

	// 连接成功
	public void onConnected(WifiSocketClient ws, WifiSocketSession connection);

	// 连接失败或断开
	public void onDisconnected(WifiSocketClient ws, WifiSocketSession connection);
}
