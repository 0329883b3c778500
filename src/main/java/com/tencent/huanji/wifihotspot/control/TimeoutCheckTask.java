/*
 * Timer task that runs the manager's timeout scan on each scheduled tick of 1500 ms.
 */
package com.tencent.huanji.wifihotspot.control;

import java.util.TimerTask;

class TimeoutCheckTask extends TimerTask {
	final HeartbeatManager manager;
	TimeoutCheckTask(HeartbeatManager mangaer) {
		this.manager = mangaer;
	}
	
	@Override
	public void run() {
		manager.checkTimeouts();
	}	
}
