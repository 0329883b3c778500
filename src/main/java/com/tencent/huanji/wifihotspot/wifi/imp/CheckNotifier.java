/*
 * Runs on the main thread when a connection attempt times out: it reports failure without
 * WifiInfo, unregisters the connector's receiver and stops the polling task.
 */
package com.tencent.huanji.wifihotspot.wifi.imp;

class CheckNotifier implements Runnable {

    final WifiCheckTask task;

    CheckNotifier(WifiCheckTask task){
        this.task = task;
    }

	@Override
	public void run() {
        if (task.connector.listener != null) {
            task.connector.listener.onConnectionResult(task.connector, null, false);
        }
        task.connector.unregisterStateReceiver();
        task.stop();
	}
}
