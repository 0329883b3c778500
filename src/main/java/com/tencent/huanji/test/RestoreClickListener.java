/*
 * Starts a cloud restore of a single category after registering the activity's restore observer
 * with CloudRestoreManager.
 */
package com.tencent.huanji.test;

import android.view.View;

import com.tencent.huanji.manager.CloudRestoreManager;

import java.util.ArrayList;

class RestoreClickListener implements View.OnClickListener
{
	final TestCloudBackupActivity activity;

	RestoreClickListener(TestCloudBackupActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		ArrayList<Integer> categories = new ArrayList<Integer>();
		categories.add(Integer.valueOf(1024));
		// The observer is set before startRestore is called, so restore events have a receiver
		// from the start.
		CloudRestoreManager.getInstance().setCallback(activity.managerCallback);
		CloudRestoreManager.getInstance().startRestore(categories);
	}
}
