/*
 * Thread body that runs the session's read loop on the reader thread the session creates.
 */
package com.tencent.huanji.wifihotspot.wifisocket.net;

/**
 * 读取线程回调.
 */
class ReadRunnable implements Runnable {

	final WifiSocketSession session;

	ReadRunnable(WifiSocketSession session) {
		this.session = session;
	}

	@Override
	public void run() {
		session.readLoop();
	}
}
