/*
 * A Runnable that gathers client id, client info, device id, the enabled flag and caller extras
 * into a string-keyed map, then passes the map with the event name and timeout to a.a.
 */
package com.tencent.huanji.utils;

import com.tencent.beacon.event.a;
import com.tencent.huanji.Global;

import java.util.HashMap;
import java.util.Map;

final class ReportTask implements Runnable {
	final boolean enabled;
	final String[] extras;
	final String eventName;
	final long timeoutMs;
	final boolean realtime;

	ReportTask(boolean enabled, String[] extras, String eventName, long timeoutMs, boolean realtime) {
		this.enabled = enabled;
		this.extras = extras;
		this.eventName = eventName;
		this.timeoutMs = timeoutMs;
		this.realtime = realtime;
	}

	public void run() {
		Map hashMap = new HashMap();
		hashMap.put("B1", Global.getClientId());
		hashMap.put("B2", Global.getClientInfo());
		hashMap.put("B3", DeviceUtils2.getDeviceId2());
		hashMap.put("B4", String.valueOf(this.enabled));
		hashMap.put("B5", a.d());
		// Extras are keyed from B8 upward in their given order, so {"x", "y"} becomes B8 and B9;
		// B6 and B7 are never set here.
		if (this.extras != null) {
			int i = 8;
			for (String put : this.extras) {
				hashMap.put("B" + i, put);
				i++;
			}
		}
		// The stored realtime flag is passed on as given.
		a.a(this.eventName, this.enabled, this.timeoutMs, -1L, hashMap, this.realtime);
	}
}
