/*
 * Handles the abort-confirm dialog. Only the right button acts: it hands a SwitchPhoneManager stop
 * to TemporaryThreadManager, reports the abort as new-phone or old-phone by phoneType, and
 * finishes the activity.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.TemporaryThreadManager;

class NewPhoneAbortDialogListener extends AppConst.TwoBtnDialogInfo{

	final NewPhoneConnectActivity activity;

	NewPhoneAbortDialogListener(NewPhoneConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancell() {
		
	}

	@Override
	public void onLeftBtnClick() {
		
	}

	@Override
	public void onRightBtnClick() {
		TemporaryThreadManager.get().start(new NewPhoneAbortRunnable(this));
        // phoneType 1 reports NewPhone_UserAbort_After_Connected; any other value reports the
        // OldPhone event.
        if(activity.phoneType == 1)
            EventReporter.report("NewPhone_UserAbort_After_Connected");
        else
            EventReporter.report("OldPhone_UserAbort_After_Connected");
        activity.finish();
	}

}
