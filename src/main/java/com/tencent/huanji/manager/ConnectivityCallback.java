package com.tencent.huanji.manager;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.net.NetworkUtil;

/**
 * System callback for the default network. Each change is handed to the main thread, where
 * NetworkManager refreshes the APN and raises its event and AstApp learns whether a network is up.
 */
class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
	private final ConnectivityManager cm;
	private final Handler handler = new Handler(Looper.getMainLooper());

	ConnectivityCallback(ConnectivityManager cm) {
		this.cm = cm;
	}

	@Override
	public void onAvailable(Network network) {
		post(cm.getNetworkInfo(network));
	}

	@Override
	public void onLost(Network network) {
		NetworkInfo info = cm.getActiveNetworkInfo();
		post(info != null ? info : cm.getNetworkInfo(network));
	}

	private void post(final NetworkInfo info) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				NetworkManager.getInstance().onNetworkChanged(info);
				AstApp.getInstance().setNetworkState(NetworkUtil.isNetworkAvailable(), 0);
			}
		});
	}
}
