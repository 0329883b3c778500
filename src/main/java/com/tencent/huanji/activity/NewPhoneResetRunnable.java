/*
 * Stops SwitchPhoneManager for the given NewPhoneConnectActivity; unlike the dialog runnables, it
 * holds the activity directly.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class NewPhoneResetRunnable implements Runnable{

	final NewPhoneConnectActivity activity;

	NewPhoneResetRunnable(NewPhoneConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run()
    {
        SwitchPhoneManager.getInstance(activity).stop();
    }

}
