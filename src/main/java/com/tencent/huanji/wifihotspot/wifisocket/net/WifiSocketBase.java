/*
 * A template for a worker. start() calls onStart() and then runs run() on a new named thread;
 * stop() calls onStop() and drops the thread reference.
 */
package com.tencent.huanji.wifihotspot.wifisocket.net;

public abstract class WifiSocketBase {
	private Thread thread = null;

	// 开启工作线程
	public void start() {
		this.onStart();
		this.thread = new Thread(new BaseRunner(this), "Thread_WifiSocketBase");
		this.thread.start();
	}
	
	// 停止工作线程
	public void stop() {
		this.onStop();
		this.thread = null;
	}
	
	protected abstract void run();
	protected abstract void onStart();
	protected abstract void onStop();
}
