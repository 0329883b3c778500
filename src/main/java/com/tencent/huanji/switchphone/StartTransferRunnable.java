/*
 * Run two seconds after the transfer stops. It stops the restore service only when the transfer
 * has finished, restore is ready and a controller exists.
 */
package com.tencent.huanji.switchphone;

class StartTransferRunnable implements Runnable
{
	final SwitchEventListener owner;

	StartTransferRunnable(SwitchEventListener owner) {
		this.owner = owner;
	}

	public void run() {
		if(owner.owner.transferFinished && owner.owner.restoreReady && owner.owner.restoreController != null)
		{
			owner.owner.restoreController.stopRestoreService();
	 	}
	}
}
