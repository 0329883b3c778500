/*
 * Runnable started for error codes -12 and -40. It builds a new InstallUninstallTaskBean, copies
 * the failed task's timestamp into it, and sends it to the proxy handler as message 1199. It then
 * asks the dialog manager to show the space-not-enough dialog with that same bean.
 */
package com.tencent.huanji.download.manager;

import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.model.InstallUninstallTaskBean;

class SpaceNotEnoughTask implements Runnable {
	final DownloadEventListener listener;
	final DownloadTask downloadInfo;

	SpaceNotEnoughTask(DownloadEventListener eventListener, DownloadTask info) {
		listener = eventListener;
		downloadInfo = info;
	}

	@Override
	public void run() {
		InstallUninstallTaskBean dealwithTaskBean = new InstallUninstallTaskBean();
		// The task is null when the failure key matched no task, and the bean then keeps its
		// default timestamp.
		if (downloadInfo != null)
			dealwithTaskBean.timeStamp = downloadInfo.timestamp;
		listener.proxy.handler.sendMessage(listener.proxy.handler.obtainMessage(1199,
				dealwithTaskBean));
		listener.proxy.dialogManager.showDialogForType(
				InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE.DOWNLOAD_SPACE_NOT_ENOUGH,
				dealwithTaskBean);
	}
}
