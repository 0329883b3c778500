/*
 * Opens TestCloudBackupActivity, the screen whose buttons drive the cloud backup and restore
 * tests.
 */
package com.tencent.huanji.test;

import android.content.Intent;
import android.view.View;

class OpenCloudBackupListener implements View.OnClickListener
{
	final DebugActivity activity;
	
	OpenCloudBackupListener(DebugActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(activity, TestCloudBackupActivity.class);
	    activity.startActivity(intent);
	}
}
