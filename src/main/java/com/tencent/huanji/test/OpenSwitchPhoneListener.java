/*
 * Opens SwitchPhoneActivity from the debug screen with a plain explicit Intent that carries no
 * extras.
 */
package com.tencent.huanji.test;

import android.content.Intent;
import android.view.View;

import com.tencent.huanji.activity.SwitchPhoneActivity;

class OpenSwitchPhoneListener implements View.OnClickListener
{
	final DebugActivity activity;
	
	OpenSwitchPhoneListener(DebugActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, SwitchPhoneActivity.class);
		activity.startActivity(intent);
	}
}
