/*
 * Once location permission is granted, starts SwitchPhoneManager scanning and sets the activity's
 * connectState to 1, matching what LocationPermissionRunnable does when the permission is already
 * held.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class NewPhonePermissionGrantRunnable implements Runnable{

	final NewPhonePermissionListener listener;

	NewPhonePermissionGrantRunnable(NewPhonePermissionListener listener) {
		this.listener = listener;
	}

	@Override
	public void run()
    {
        SwitchPhoneManager.getInstance(listener.activity).startScan();
        listener.activity.connectState = 1;
    }

}
