/*
 * Drops a timed-out client and reports it to the callback. When no callback is set it does
 * nothing, and the client stays tracked.
 */
package com.tencent.huanji.wifihotspot.control;

class TimeoutRunnable implements Runnable {
	final HeartbeatManager owner;
	final String key;
	
	TimeoutRunnable(HeartbeatManager manager, String key) {
		owner = manager;
		this.key = key;
	}

	@Override
	public void run() {
		if (owner.callback != null) {
			owner.remove(key);
			owner.callback.onPeerTimeout(key);
		}
	}
}
