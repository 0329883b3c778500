/*
 * Runs a worker loop over the shared InstallTaskQueue's pending queue, taking one task at a time.
 * For tasks with taskId 1 that checkInstallable accepts, it calls finishInstall with its own
 * dialog manager and then notifyInstallCallback. It calls waitForPendingTask whenever the pending
 * queue is empty and again after each processed task. The loop continues while running is true.
 */
package com.tencent.huanji.utils.install;

import android.util.Pair;

import com.tencent.huanji.download.manager.InstallUninstallDialogManager;
import com.tencent.huanji.download.model.InstallUninstallTaskBean;

public class SystemInstallThread extends Thread {
	public SystemInstallThread(InstallTaskQueue installTaskQueue) {
		super();
		this.running = true;
		this.installer = installTaskQueue;
		setName("Thread_SystemInstall");
		this.dialogManager = new InstallUninstallDialogManager();
		this.dialogManager.setNeedWait(false);
	}

	@Override
	public void run() {
		while (this.running) {
			if (this.currentTask == null) {
				if (this.installer.isPendingQueueEmpty()){
					this.installer.waitForPendingTask();
					continue;
				}
				this.currentTask = this.installer.pollPendingTask();
				// lastTask keeps the most recently polled task after currentTask has been cleared.
				this.lastTask = this.currentTask;
				// A null poll result restarts the loop, which checks the queue again.
				if (this.currentTask == null){
					continue;
				}
			}
			try{
				if (this.currentTask.taskId == 1){
					final Pair<Boolean, Boolean> installable = this.installer.checkInstallable(this.dialogManager, this.currentTask);
					if (installable == null || !installable.first.booleanValue()){
						// not installable: drop it and take the next task without waiting
						this.currentTask = null;
						continue;
					}
					installer.finishInstall(dialogManager,currentTask);
					installer.notifyInstallCallback(currentTask);
				}
				currentTask = null;
			}catch (Throwable t){
				this.currentTask = null;
			}
			this.installer.waitForPendingTask();
		}
	}

	InstallUninstallTaskBean currentTask;
	InstallUninstallDialogManager dialogManager;
	final InstallTaskQueue installer;
	InstallUninstallTaskBean lastTask;
	boolean running;
}
