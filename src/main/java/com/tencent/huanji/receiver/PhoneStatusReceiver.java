/*
 * Moves device-state broadcasts off the main thread. onReceive posts each intent as an
 * IntentDispatchTask to a handler on a HandlerThread. handleIntent then runs on that thread and
 * forwards battery, screen, unlock and several custom actions to WiseDownloadManager. Because the
 * handler is static, intents from any instance go to the newest thread and are handled one at a
 * time in posting order.
 */
package com.tencent.huanji.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.huanji.module.wisedownload.WiseDownloadManager;
import com.tencent.huanji.utils.SystemUtils;

public class PhoneStatusReceiver extends BroadcastReceiver {

	public volatile Looper looper;
	/**
	 * Static, so every new receiver instance replaces the handler used by all of them; the thread
	 * of the replaced handler is stopped once it has handled what it holds.
	 */
	public static volatile Handler handler;

	public PhoneStatusReceiver() {
		if (handler != null) {
			handler.getLooper().quitSafely();
		}
		// The thread must be started first, because getLooper below waits until the started thread
		// has made its looper.
		HandlerThread thread = new HandlerThread("IntentService[WiseDownloadMessageQueue]");
		thread.start();
		looper = thread.getLooper();
		handler = new Handler(looper);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		dispatchIntent(intent);
	}

	public void dispatchIntent(Intent intent) {
		// The task keeps this instance, but handleIntent reads no instance state, so it makes no
		// difference which receiver posted.
		handler.post(new IntentDispatchTask(this, intent));
	}

	public void handleIntent(Intent intent) {
		// A null intent is dropped quietly.
		if (intent == null) {
			return;
		}

		String action = intent.getAction();
		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {

			WiseDownloadManager.getInstance().onBatteryChanged(intent);

		} else if (Intent.ACTION_SCREEN_ON.equals(action)) {

			WiseDownloadManager.getInstance().onScreenOn(intent);

            SystemUtils.enableDisabledReceivers("screenOn");

		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {

			WiseDownloadManager.getInstance().onScreenOff(intent);
		} else if (Intent.ACTION_USER_PRESENT.equals(action)) {

			WiseDownloadManager.getInstance().onUserPresent(intent);
		} else if ("ACTION_ON_CONNECTIVITY_CHANGE".equals(action)) {

			// Custom actions like this one are plain strings compared exactly, and their handlers
			// take no intent. An action matching no branch does nothing.
			WiseDownloadManager.getInstance().onConnectivityChange();
		} else if ("ACTION_ON_CONNECTED".equals(action)) {

			WiseDownloadManager.getInstance().onConnected();
		} else if ("ACTION_ON_DISCONNECTED".equals(action)) {

			WiseDownloadManager.getInstance().onDisconnected();
		} else if ("ACTION_ON_TIME_POINT".equals(action)) {

			WiseDownloadManager.getInstance().onTimePoint();
		} else if ("ACTION_ON_DOWNLOAD_SUCC".equals(action)) {

			WiseDownloadManager.getInstance().onDownloadSucc();
		} else if ("ACTION_ON_DOWNLOAD_FAIL".equals(action)) {

			WiseDownloadManager.getInstance().onDownloadFail();
		} else if ("ACTION_ON_CDN_LICENCE_PASS".equals(action)) {

			WiseDownloadManager.getInstance().onCdnLicencePass();

		}

	}

}
