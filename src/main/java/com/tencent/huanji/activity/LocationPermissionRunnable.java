/*
 * Starts device scanning for NewPhoneConnectActivity. When the platform requires it, coarse
 * location is first requested through PermissionManager; the callback's grant path later does the
 * same scan and state change.
 */
package com.tencent.huanji.activity;

import android.os.Build;

import com.tencent.huanji.permission.PermissionManager;
import com.tencent.huanji.switchphone.SwitchPhoneManager;

class LocationPermissionRunnable implements Runnable{

	final NewPhoneConnectActivity activity;

	LocationPermissionRunnable(NewPhoneConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run()
    {
        // From Android 8.0 on, scanning needs the coarse location permission
        if(Build.VERSION.SDK_INT >= 26 && !PermissionManager.getInstance().hasPermission("android.permission.ACCESS_COARSE_LOCATION"))
            PermissionManager.getInstance().request(activity.locationPermissionCallback);
        else
        {
            SwitchPhoneManager.getInstance(activity).startScan();
            // connectState becomes 1 only after startScan returns; the permission-request path
            // leaves it unchanged.
            activity.connectState = 1;
        }
    }

	
}
