/*
 * Stops SwitchPhoneManager for the dialog listener's activity; it runs through
 * TemporaryThreadManager once the user confirms the abort.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class NewPhoneAbortRunnable implements Runnable{

	final NewPhoneAbortDialogListener listener;

	NewPhoneAbortRunnable(NewPhoneAbortDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void run()
    {
        SwitchPhoneManager.getInstance(listener.activity).stop();
    }

}
