/*
 * Calls createAp(true) on SwitchPhoneManager for the listener's activity; the create-AP dialog
 * starts it only when no AP creation is already running.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class NewPhoneCreateApStartRunnable implements Runnable{

	final NewPhoneCreateApDialogListener listener;

	NewPhoneCreateApStartRunnable(NewPhoneCreateApDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void run()
    {
        SwitchPhoneManager.getInstance(listener.activity).createAp(true);
    }
}
