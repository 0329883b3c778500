/*
 * Stops SwitchPhoneManager for the listener's activity; the error dialog's cancel path hands this
 * runnable to TemporaryThreadManager and then finishes the activity.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class ConnectErrorCancelRunnable implements Runnable{

	final NewPhoneConnectErrorDialogListener listener;

	ConnectErrorCancelRunnable(NewPhoneConnectErrorDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void run()
    {
        SwitchPhoneManager.getInstance(listener.activity).stop();
    }
}
