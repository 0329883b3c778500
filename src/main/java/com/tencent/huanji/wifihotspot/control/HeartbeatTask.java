/*
 * Timer task that sends one heartbeat through its manager on each scheduled run.
 */
package com.tencent.huanji.wifihotspot.control;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
	final HeartbeatManager manager;
	
	HeartbeatTask(HeartbeatManager mangaer) {
		this.manager = mangaer;
	}
	
	@Override
	public void run() {
		manager.sendHeartbeat();
		
	}		
}
