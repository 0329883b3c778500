/*
 * Handles the two-button connect-fail dialog. Cancel and the left button stop SwitchPhoneManager,
 * report why the connection ended and finish the activity. The right button resets the wait,
 * counts a retry and starts ConnectFailRetryRunnable. Every button passes through the same
 * dialogType and connectState check.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.TemporaryThreadManager;

class NewPhoneConnectFailDialogListener extends AppConst.TwoBtnDialogInfo{

	final NewPhoneConnectActivity activity;
	final int dialogType;

	NewPhoneConnectFailDialogListener(NewPhoneConnectActivity activity, int dialogType) {
		this.activity = activity;
		this.dialogType = dialogType;
	}

	@Override
	public void onCancell() {
		// Other dialog types always act; type 4 acts only while connectState is 4, so with
		// dialogType 4 and connectState 1 the cancel is ignored and the activity stays open.
		if(dialogType != 4 || activity.connectState == 4)
        {
            TemporaryThreadManager.get().start(new ConnectFailCancelRunnable(this));
            // Without an AP connection, the failure is reported as OldPhone_ConnectAp with
            // connectCount as text, such as "2"; with one, it is reported as a failed
            // OldPhone_Build_Conversation.
            if(!SwitchPhoneManager.getInstance(activity).isApConnected())
                EventReporter.report("OldPhone_ConnectAp", false, 0L, new String[] {
                    "user_canceled_after_fail", String.valueOf(activity.connectCount)
                });
            else
                EventReporter.report("OldPhone_Build_Conversation", false, new String[] {
                    "fail"
                });
            activity.finish();
        }
	}

	@Override
	public void onLeftBtnClick() {
		if(dialogType != 4 || activity.connectState == 4)
        {
            TemporaryThreadManager.get().start(new ConnectFailLeftRunnable(this));
            if(!SwitchPhoneManager.getInstance(activity).isApConnected())
                EventReporter.report("OldPhone_ConnectAp", false, 0L, new String[] {
                    "user_canceled_after_fail", String.valueOf(activity.connectCount)
                });
            else
                EventReporter.report("OldPhone_Build_Conversation", false, new String[] {
                    "fail"
                });
            activity.finish();
        }
	}

	@Override
	public void onRightBtnClick() {
		if(dialogType != 4 || activity.connectState == 4)
        {
            // connectWaitTime and connectCount change before the retry runnable starts, so both
            // are already updated when the retry begins.
            activity.connectWaitTime = 0;
            NewPhoneConnectActivity activity1 = activity;
            activity1.connectCount++;
            TemporaryThreadManager.get().start(new ConnectFailRetryRunnable(this));
        }
	}

}
