package com.tencent.huanji.manager;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the network event listeners registered through NetworkManager.addEventListener.
 */
public class NetworkStateMonitor {
	private final CopyOnWriteArrayList<NetworkStateListener> listeners = new CopyOnWriteArrayList<NetworkStateListener>();
	public void init(Context context) {
	}

	public void addListener(NetworkStateListener listener) {
		if (listener != null) {
			listeners.addIfAbsent(listener);
		}
	}
}
