/*
 * Lets a Thread execute a WifiSocketBase by forwarding run() to it.
 */
package com.tencent.huanji.wifihotspot.wifisocket.net;

class BaseRunner implements Runnable {
	
	final WifiSocketBase base;
	
	BaseRunner(WifiSocketBase base) {
		this.base = base;
	}

	@Override
	public void run() {
		this.base.run();
	}
}
