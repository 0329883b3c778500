/*
 * Runnable started on a temporary thread for retryable download errors; run only calls
 * FunctionUtils.showUrlErrorDialog and ignores the stored listener.
 */
package com.tencent.huanji.download.manager;

import com.tencent.huanji.utils.FunctionUtils;

class ShowUrlErrorDialogTask implements Runnable {
	final DownloadEventListener listener;

	ShowUrlErrorDialogTask(DownloadEventListener eventListener) {
		listener = eventListener;
	}

	@Override
	public void run() {
		FunctionUtils.showUrlErrorDialog();
	}
}
