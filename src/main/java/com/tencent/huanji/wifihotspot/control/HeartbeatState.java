package com.tencent.huanji.wifihotspot.control;

public class HeartbeatState {
	final HeartbeatManager manager;

	public HeartbeatState(HeartbeatManager mgr) {
		this.manager = mgr;
		lastTime = 0;
		missCount = 0;
	}
	
	// The last time we got an heartbeat
	public long lastTime;
	// THe miss count of heartbeat 
	public int missCount;
}
