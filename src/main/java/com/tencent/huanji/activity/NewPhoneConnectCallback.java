/*
 * Passes the title bar's close to NewPhoneConnectActivity.onTitleClose, which leaves the closing
 * decision to the activity; retry events do nothing.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.component.WifiTransferTitleListener;

class NewPhoneConnectCallback implements WifiTransferTitleListener{

	final NewPhoneConnectActivity activity;

	NewPhoneConnectCallback(NewPhoneConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.onTitleClose();
	}

	@Override
	public void onRetry() {
		
	}

}
