/*
 * Scheduled after a Wi-Fi drop. If the manager is still disconnected, it asks the engine to
 * reconnect, but only while the hotspot is enabled and fewer than three retries have been made.
 * Otherwise it reports a timeout.
 */
package com.tencent.huanji.switchphone;

class ReconnectRunnable implements Runnable
{
	final SwitchEventListener owner;

	ReconnectRunnable(SwitchEventListener owner) {
		this.owner = owner;
	}

	public void run() {
		if (!owner.owner.connected) {

			boolean isServerEnable = false;

			if (owner.owner.wifiEngine != null) {
				isServerEnable = owner.owner.wifiEngine.isHotspotEnabled();
			}

			if (isServerEnable && owner.owner.retryCount < 3) {

				owner.owner.wifiEngine.connectToServer();
				owner.owner.retryCount++;

			} else if (owner.owner.transferCallback != null) {
				owner.owner.transferCallback.onTimeout();
			}
		}
	}

}
