/*
 * A singleton that owns a connectivity monitor, a state monitor and a memory cleaner, and passes
 * listener registration on to them. onNetworkChanged turns raw network events into connected,
 * disconnected or changed notifications. It does this by comparing the APN before and after a
 * refresh through NetworkUtil.
 */
package com.tencent.huanji.manager;

import android.net.NetworkInfo;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.net.APN;
import com.tencent.huanji.net.NetworkUtil;

public class NetworkManager {
	public static NetworkManager instance;
	public NetworkMonitor networkMonitor;
	public NetworkStateMonitor eventMonitor;
	public MemoryCleaner memoryCleaner;

	public NetworkManager() {
		super();
		this.networkMonitor = new NetworkMonitor();
		this.eventMonitor = new NetworkStateMonitor();
		this.memoryCleaner = new MemoryCleaner();
		// Both monitors are initialised with AstApp's application object, so the first getInstance
		// call relies on AstApp.getApp() being available.
		this.networkMonitor.init(AstApp.getApp());
		this.eventMonitor.init(AstApp.getApp());
	}

	public static synchronized NetworkManager getInstance() {
		if (NetworkManager.instance == null) {
			NetworkManager.instance = new NetworkManager();
		}

		return NetworkManager.instance;
	}

	public void addConnectivityListener(NetworkMonitor.ConnectivityChangeListener listener) {
		this.networkMonitor.addListener(listener);
	}

	public void removeConnectivityListener(NetworkMonitor.ConnectivityChangeListener listener) {
		this.networkMonitor.removeListener(listener);
	}

	public void addEventListener(NetworkStateListener listener) {
		this.eventMonitor.addListener(listener);
	}

	/**
	 * The cleaner runs before System.gc is requested.
	 */
	public void releaseMemory() {
		this.memoryCleaner.clean();
		System.gc();
	}

	public void onNetworkChanged(NetworkInfo info) {
		// A null NetworkInfo is ignored, and the APN is not refreshed.
		if (info != null) {
			// The old APN must be read before refreshApn; otherwise both reads would return the
			// new value.
			APN oldApn = NetworkUtil.getApn();
			NetworkUtil.refreshApn();
			APN newApn = NetworkUtil.getApn();
			// Leaving NO_NETWORK notifies connected with the new APN, entering it notifies
			// disconnected with the old one, any other switch notifies changed, and an unchanged
			// APN notifies nothing.
			if (oldApn != newApn) {
				if (oldApn == APN.NO_NETWORK) {
					this.networkMonitor.notifyConnected(newApn);
				} else if (newApn == APN.NO_NETWORK) {
					this.networkMonitor.notifyDisconnected(oldApn);
				} else {
					this.networkMonitor.notifyChanged(oldApn, newApn);
				}
			}
		}
	}
}
