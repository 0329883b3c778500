package com.tencent.huanji.wifihotspot.wifisocket.net;

/**
 * 网络链路的回调通知
 */
public interface ReceiveListener {
	/**
	 * WifiSocketSession 为原始的链路连接
	 */
	public abstract void onReceive(WifiSocketSession connection);
}
