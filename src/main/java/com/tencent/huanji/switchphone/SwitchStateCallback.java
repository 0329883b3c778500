/*
 * Reacts when the transfer service goes idle. A restore left pending is started, and a deferred
 * send result for the target user is handed to the send thread. Each flag is cleared before its
 * action runs.
 */
package com.tencent.huanji.switchphone;

import com.tencent.huanji.datatransfer.TransferStateCallback;

class SwitchStateCallback
		implements
			TransferStateCallback
{

	final SwitchPhoneManager owner;

	SwitchStateCallback(SwitchPhoneManager owner) {
		this.owner = owner;
	}

	@Override
	public void onIdle() {

		if (owner.restorePending) {
			owner.restorePending = false;
			owner.startPendingRestore();
		}

		if (owner.sendPending && owner.targetUser != null) {
			owner.sendPending = false;
			owner.sendThread.onSendResult(owner.targetUser.userId);
		}
	}

	@Override
	public void onPause() {
	}
}
