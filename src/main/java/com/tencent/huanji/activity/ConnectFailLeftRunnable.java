/*
 * Stops SwitchPhoneManager for the listener's activity after the connect-fail dialog's left button
 * passes its guard; the dialog then finishes the activity.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class ConnectFailLeftRunnable implements Runnable{

	final NewPhoneConnectFailDialogListener listener;

	ConnectFailLeftRunnable(NewPhoneConnectFailDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void run()
    {
        SwitchPhoneManager.getInstance(listener.activity).stop();
    }
}
