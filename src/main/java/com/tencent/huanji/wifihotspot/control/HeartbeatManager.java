/*
 * Keeps a peer connection alive with a single java.util.Timer in one of two modes. One mode
 * broadcasts a Heartbeat packet every 1500 ms; the other scans the tracked clients for silence
 * every 1500 ms. keepAlive refreshes a client, and checkTimeouts counts missed periods. After
 * enough misses, a TimeoutRunnable posted to the main handler removes the client and calls the
 * callback.
 */
package com.tencent.huanji.wifihotspot.control;

import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.wifihotspot.WifiTransferEngine;
import com.tencent.huanji.wifihotspot.wifisocket.jce.Heartbeat;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketPacket;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class HeartbeatManager {
	private Timer timer = null;
	HeartbeatCallback callback = null;
	private static final long PERIOD = 1500; 
	private WifiTransferEngine engine = null;
	/**
	 * Client id to heartbeat state. It is read and changed only inside the manager's synchronized
	 * methods.
	 */
	private HashMap<String, HeartbeatState> pending = new HashMap<String, HeartbeatState>();
	
	
	public HeartbeatManager(WifiTransferEngine engine) {
		this.engine = engine;
		timer = new Timer();
	}
			
	
	/**
	 * Cancels whatever task the shared timer was running, including a timeout check, and sends the
	 * first heartbeat immediately.
	 */
	public void startHeartbeat() {	
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		timer = new Timer();
		timer.schedule(new HeartbeatTask(this), 0, PERIOD);
	}
	
	
	public void startTimeoutCheck() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		timer = new Timer();
		timer.schedule(new TimeoutCheckTask(this), 0, PERIOD);
	}
	
	
	public void stop() {
		if (timer != null) {
			try {
				timer.cancel();
				timer.purge();
				timer = null;

			} catch (Throwable t) {

				t.printStackTrace();
			}
		}
	}
	
	
	public synchronized void keepAlive(String client) {
		touch(client);
	}
	
	/**
	 * A client seen for the first time gets lastTime 0, so its clock starts at the next
	 * checkTimeouts run rather than now.
	 */
	protected void touch(String client) {
		if (client == null) {
			return;
		}
		HeartbeatState state = pending.get(client);
		if (state != null) {
			// Reset miss count
			state.missCount = 0;
			state.lastTime = System.currentTimeMillis();
		} else {
			state = new HeartbeatState(this);
			state.missCount = 0;
			state.lastTime = 0;
			pending.put(client, state);
		}
	}

	protected synchronized void remove(String client) {
		if (client  != null) {
			pending.remove(client);
		}
	}
	
	protected void sendHeartbeat() {
		if (engine != null) {
			Heartbeat oHeartBeat = new Heartbeat();
			WifiSocketPacket oPacket = new WifiSocketPacket(oHeartBeat);
			engine.sendData(oPacket);
		}
	}

	/**
	 * lastTime is not advanced on a miss, so each check more than 1500 ms after the last keepAlive
	 * adds one miss. The fourth and later late checks, at missCount 3 or more, post a timeout. The
	 * post repeats on each check until the runnable removes the client.
	 */
	protected synchronized void checkTimeouts() {
		for (Map.Entry<String,HeartbeatState> entry : pending.entrySet()) {
			String clientId = entry.getKey();
			HeartbeatState state = entry.getValue();
			if (state.lastTime == 0) {
				state.lastTime = System.currentTimeMillis();
			}
			if (System.currentTimeMillis() - state.lastTime > PERIOD) {
				if (state.missCount >= 3) {
					// Mark this client as gone
					TimeoutRunnable trun = new TimeoutRunnable(this, clientId);
					// Removal happens in the posted runnable, so the map is not modified while
					// this loop iterates it.
					HandlerUtils.getMainHandler().post(trun);
				}
				state.missCount ++;
			}
		}
	}
	public void setEngine(WifiTransferEngine engine) {
		this.engine = engine;
	}
	
	public void setCallback(HeartbeatCallback callback) {
		this.callback = callback;
	}
}
