/*
 * Runs on a worker thread after a peer error and checks whether the manager's host address still
 * answers. If it does not answer, the transfer fails at once for the given id. If it answers, a
 * ten-second timeout is armed whose task fails the transfer for the local id, unless a later
 * user-list update cancels it first.
 */
package com.tencent.huanji.switchphone;

import android.text.TextUtils;

import java.util.Timer;

class HeartbeatRunnable implements Runnable
{
	final SwitchEventListener owner;
	final String id;

	HeartbeatRunnable(SwitchEventListener owner, String id) {
		this.owner = owner;
		this.id = id;
	}

	public void run() {
		if (!TextUtils.isEmpty(owner.owner.hostAddress)) {
			owner.owner.hostAddress = owner.owner.hostAddress.trim();
			boolean isReachable = SwitchFileUtil.isHostReachable(owner.owner.hostAddress);
			if (!isReachable) {
				if (owner.owner.transferCallback != null) {
					owner.owner.transferCallback.onTransferFailed(id);
				}
			} else {
				// Any earlier timer and task are cancelled before new ones are made, so only one
				// timeout is ever pending.
				if (owner.owner.timeoutTimer != null) {
					owner.owner.timeoutTimer.cancel();
					owner.owner.timeoutTimer = null;
				}

				owner.owner.timeoutTimer = new Timer(true);

				if (owner.owner.timeoutTask != null) {
					owner.owner.timeoutTask.cancel();
					owner.owner.timeoutTask = null;
				}

				owner.owner.timeoutTask = new HeartbeatTimerTask(HeartbeatRunnable.this);
				owner.owner.timeoutTimer.schedule(owner.owner.timeoutTask, 10000);
			}
		}
	}
}
