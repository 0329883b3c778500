/*
 * Stops SwitchPhoneManager for the listener's activity; NewPhoneConnectFailDialogListener starts
 * it on cancel, but only when its dialog-type guard lets the cancel through.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class ConnectFailCancelRunnable implements Runnable{

	final NewPhoneConnectFailDialogListener listener;
    
	ConnectFailCancelRunnable(NewPhoneConnectFailDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void run()
    {
        SwitchPhoneManager.getInstance(listener.activity).stop();
    }

}
