/*
 * Stops SwitchPhoneManager for the listener's activity when the connect-error dialog's single
 * button is pressed, started through TemporaryThreadManager.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class ConnectErrorConfirmRunnable implements Runnable{

	final NewPhoneConnectErrorDialogListener listener;
    
	ConnectErrorConfirmRunnable(NewPhoneConnectErrorDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void run()
    {
        SwitchPhoneManager.getInstance(listener.activity).stop();
    }

}
