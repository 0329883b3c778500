/*
 * Handles the one-button location dialog: the button opens the system location settings only while
 * the activity still needs location turned on, and cancelling finishes the activity.
 */
package com.tencent.huanji.activity;

import android.content.Intent;

import com.tencent.huanji.AppConst;

class LocationSettingsDialogListener extends AppConst.OneBtnDialogInfo{

	final NewPhoneConnectActivity activity;

	LocationSettingsDialogListener(NewPhoneConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBtnClick() {
		// When needOpenLocation returns false, the click does nothing here.
		if(activity.needOpenLocation())
        {
            // Back without location turned on, the guide shows again.
            activity.locationGuideShown = false;
            Intent i = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            activity.startActivity(i);
        }
	}

	@Override
	public void onCancell() {
		activity.finish();
	}
	
}
