/*
 * Runnable that, when run, fails the download keyed by the stored package name through
 * DownloadEventHandler. It does this only while the dialog manager still holds a task bean.
 */
package com.tencent.huanji.download.manager;

import com.tencent.huanji.download.DownloadEventHandler;

class CancelDownloadTask implements Runnable {
	final InstallUninstallDialogManager manager;
	final String packageName;

	CancelDownloadTask(InstallUninstallDialogManager dialogManager,
			String name) {
		manager = dialogManager;
		packageName = name;
	}

	@Override
	public void run() {
		if (manager.taskBean != null) {
			DownloadEventHandler.getInstance().failDownload(packageName);
		}
	}
}
