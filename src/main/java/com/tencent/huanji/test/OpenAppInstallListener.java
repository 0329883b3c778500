/*
 * Opens AppInstallActivity, passing the debug page's ID and a source value of 0 as extras.
 */
package com.tencent.huanji.test;

import android.content.Intent;
import android.view.View;

import com.tencent.huanji.activity.AppInstallActivity;

class OpenAppInstallListener implements View.OnClickListener
{
	
	final DebugActivity activity;
	
	OpenAppInstallListener(DebugActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, AppInstallActivity.class);
		// These extra keys must match the keys the receiving activity reads, or the values are
		// silently dropped.
		intent.putExtra("preActivityTagName", activity.getActivityPageId());
		intent.putExtra("fromWhich", 0);
		activity.startActivity(intent);
	}
}
