package com.tencent.huanji.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import com.tencent.huanji.net.APN;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the connectivity listeners and tells them of connects, disconnects and APN changes. init
 * registers the system callback that reports those changes to NetworkManager.
 */
public class NetworkMonitor {
	public interface ConnectivityChangeListener {
		void onConnected(APN apn);

		void onDisconnected(APN apn);

		void onConnectivityChanged(APN oldApn, APN newApn);
	}

	private final CopyOnWriteArrayList<ConnectivityChangeListener> listeners = new CopyOnWriteArrayList<ConnectivityChangeListener>();

	public void init(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null && Build.VERSION.SDK_INT >= 24) {
			cm.registerDefaultNetworkCallback(new ConnectivityCallback(cm));
		}
	}

	public void addListener(ConnectivityChangeListener listener) {
		if (listener != null) {
			listeners.addIfAbsent(listener);
		}
	}

	public void removeListener(ConnectivityChangeListener listener) {
		listeners.remove(listener);
	}

	public void notifyConnected(APN apn) {
		for (ConnectivityChangeListener l : listeners) {
			l.onConnected(apn);
		}
	}

	public void notifyDisconnected(APN apn) {
		for (ConnectivityChangeListener l : listeners) {
			l.onDisconnected(apn);
		}
	}

	public void notifyChanged(APN oldApn, APN newApn) {
		for (ConnectivityChangeListener l : listeners) {
			l.onConnectivityChanged(oldApn, newApn);
		}
	}
}
