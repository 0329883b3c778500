/*
 * Bridges the transfer title bar's callbacks to DownloadActivity: closing finishes the activity,
 * while a retry does nothing.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.component.WifiTransferTitleListener;

class DownloadActivityCallback implements WifiTransferTitleListener{

	final DownloadActivity activity;

	DownloadActivityCallback(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.finish();
	}

	@Override
	public void onRetry() {
		
	}

}
