/*
 * Timeout task armed by the heartbeat check. When it fires, it reports the transfer as failed for
 * the manager's local id, but only if that id is non-empty and a callback is set.
 */
package com.tencent.huanji.switchphone;

import android.text.TextUtils;

import java.util.TimerTask;

class HeartbeatTimerTask extends TimerTask
{

	final HeartbeatRunnable owner;

	HeartbeatTimerTask(HeartbeatRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.owner.owner.transferCallback != null && !TextUtils.isEmpty(owner.owner.owner.getLocalId())) {
			owner.owner.owner.transferCallback.onTransferFailed(owner.owner.owner.getLocalId());
		}
	}

}
