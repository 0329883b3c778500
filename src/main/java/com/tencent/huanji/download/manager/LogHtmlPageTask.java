/*
 * Runnable posted to the main handler for error code -11 that calls FunctionUtils.logHtmlPage; run
 * never reads the stored listener.
 */
package com.tencent.huanji.download.manager;

import com.tencent.huanji.utils.FunctionUtils;

class LogHtmlPageTask implements Runnable {
	final DownloadEventListener listener;

	LogHtmlPageTask(DownloadEventListener eventListener) {
		listener = eventListener;
	}

	@Override
	public void run() {
		FunctionUtils.logHtmlPage();
	}
}
