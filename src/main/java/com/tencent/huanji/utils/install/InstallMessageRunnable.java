/*
 * Packs a task and its queue position into a message with what 1025 and passes it to the queue's
 * eventDispatcher, calling dispatchMessage directly rather than queueing it.
 */
package com.tencent.huanji.utils.install;

import android.os.Message;

import com.tencent.huanji.download.model.InstallUninstallTaskBean;

class InstallMessageRunnable implements Runnable {
	final InstallTaskQueue manager;

	InstallMessageRunnable(InstallTaskQueue installTaskQueue, int position, InstallUninstallTaskBean taskBean) {
		this.manager = installTaskQueue;
		this.position = position;
		this.task = taskBean;
	}

	@Override
	public void run() {
		// arg1 carries the position, arg2 is always 0 and obj is the task bean.
		Message msg=manager.eventDispatcher.obtainMessage(1025, InstallMessageRunnable.this.position, 0, InstallMessageRunnable.this.task);
		manager.eventDispatcher.dispatchMessage(msg);
	}

	final int position;
	final InstallUninstallTaskBean task;
}
