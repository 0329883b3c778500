/*
 * Runs an endless worker loop that takes tasks from the shared InstallTaskQueue's waiting queue.
 * For each task with taskId 1 that checkInstallable accepts, it hands the task to
 * InstallUninstallUtil.installByAccessibility. After that it posts the queue size and the task to
 * the handler, restarts the queue's timeout and fires the install callback. It then calls
 * waitForWaitingTask before checking the queue again. Tasks with any other taskId are dropped.
 */
package com.tencent.huanji.utils.install;

import android.util.Pair;

import com.tencent.huanji.download.manager.InstallUninstallDialogManager;
import com.tencent.huanji.download.model.InstallUninstallTaskBean;

class AccessibilityInstallThread extends Thread{
	public AccessibilityInstallThread(InstallTaskQueue installTaskQueue) {
		super();
		installer = installTaskQueue;
		setName("Thread_AccessibilityInstall");
		this.dialogManager = new InstallUninstallDialogManager();
		this.dialogManager.setNeedWait(false);
	}

	@Override
	public void run() {
		// The loop has no exit condition, and every exception from a task is caught, so only an
		// error escaping waitForWaitingTask ends the thread.
		while(true){
			if (!installer.isWaitingQueueEmpty()){
				currentTask = this.installer.pollWaitingTask();
				if (currentTask != null){
					try{
						if(currentTask.taskId == 1){
							Pair<Boolean, Boolean> installable = this.installer.checkInstallable(this.dialogManager, this.currentTask);
							if (installable == null || !installable.first){
								// not installable: drop it and take the next task without waiting
								currentTask = null;
								continue;
							}
							// enqueueWaitingInstall's bean holds the package name in appName and the APK path in packageName
							InstallUninstallUtil.installByAccessibility(this.currentTask.appName, this.currentTask.versionCode, this.currentTask.packageName);
							this.installer.postMessageToHandler(this.installer.waitingTasks.size(), this.currentTask);
							// The timeout is cancelled before it is scheduled again, so it
							// restarts for this task.
							this.installer.cancelTimeout();
							this.installer.scheduleTimeout();
							this.installer.notifyInstallCallback(this.currentTask);
						}
						currentTask = null;
					}catch (Throwable t){
						currentTask = null;
					}
				}
			}
			this.installer.waitForWaitingTask();
		}
	}

	/**
	 * Holds the task being processed and is reset to null on every path after processing.
	 */
	InstallUninstallTaskBean currentTask;
	InstallUninstallDialogManager dialogManager;
	final InstallTaskQueue installer;

}
