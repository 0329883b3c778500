/*
 * Handles the one-button connect-error dialog. Pressing the button and cancelling both hand a
 * SwitchPhoneManager stop to TemporaryThreadManager and then finish the activity.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.utils.TemporaryThreadManager;

class NewPhoneConnectErrorDialogListener extends AppConst.OneBtnDialogInfo{

	final NewPhoneConnectActivity activity;

	NewPhoneConnectErrorDialogListener(NewPhoneConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBtnClick() {
		TemporaryThreadManager.get().start(new ConnectErrorConfirmRunnable(this));
        activity.finish();
	}

	@Override
	public void onCancell() {
		TemporaryThreadManager.get().start(new ConnectErrorCancelRunnable(this));
        activity.finish();
	}
	
	

	
}
