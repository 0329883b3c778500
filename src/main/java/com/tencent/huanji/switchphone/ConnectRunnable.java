/*
 * Stores the Wi-Fi engine's client name for the manager's target user as the manager's host
 * address, which the heartbeat check reads.
 */
package com.tencent.huanji.switchphone;

class ConnectRunnable implements Runnable
{
	final SwitchPhoneManager owner;

	ConnectRunnable(SwitchPhoneManager owner) {
		this.owner = owner;
	}
	

	
	@Override
	public void run() {
		owner.hostAddress = owner.wifiEngine.getClientName(owner.targetUser.userId);
	}

}
