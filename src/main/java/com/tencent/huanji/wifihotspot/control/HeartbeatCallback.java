/*
 * Reports the id of a client whose heartbeats stopped, after it was dropped from tracking.
 */
package com.tencent.huanji.wifihotspot.control;

public interface HeartbeatCallback {
	public void onPeerTimeout(String client);
}
