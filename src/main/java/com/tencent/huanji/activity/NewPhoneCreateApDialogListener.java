/*
 * Handles the create-AP failure dialog. Cancel and the left button clear createApDialogShowing,
 * report NewPhone_CreateAp as failed with createApCount, and finish the activity; the right button
 * retries AP creation.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.TemporaryThreadManager;

class NewPhoneCreateApDialogListener extends AppConst.TwoBtnDialogInfo{

	final NewPhoneConnectActivity activity;

	NewPhoneCreateApDialogListener(NewPhoneConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancell() {
		activity.createApDialogShowing = false;
        EventReporter.report("NewPhone_CreateAp", false, new String[] {
            String.valueOf(activity.createApCount)
        });
        activity.finish();
	}

	@Override
	public void onLeftBtnClick() {
		activity.createApDialogShowing = false;
        EventReporter.report("NewPhone_CreateAp", false, new String[] {
            String.valueOf(activity.createApCount)
        });
        activity.finish();
	}

	@Override
	public void onRightBtnClick() {
		// A retry puts connectState back to 1, zeroes createApWaitTime and adds one to
		// createApCount, so a count of 2 becomes 3.
		activity.connectState = 1;
        activity.createApWaitTime = 0;
        NewPhoneConnectActivity activity1 = activity;
        activity1.createApCount++;
        // createAp is started only when no creation is in progress, so repeated presses never
        // start a second one; the showing flag is cleared in both cases.
        if(!SwitchPhoneManager.getInstance(activity).isApCreating())
            TemporaryThreadManager.get().start(new NewPhoneCreateApStartRunnable(this));
        activity.createApDialogShowing = false;
	}
}
