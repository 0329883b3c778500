/*
 * Opens TestDownloadActivity, which requests recommended apps and shows them in a list.
 */
package com.tencent.huanji.test;

import android.content.Intent;
import android.view.View;

class OpenDownloadTestListener implements View.OnClickListener
{
	final DebugActivity activity;
	
	OpenDownloadTestListener(DebugActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(activity, TestDownloadActivity.class);
	    activity.startActivity(intent);
	}
}
