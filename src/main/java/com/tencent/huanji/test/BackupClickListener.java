/*
 * Click handler that passes a tap on the backup button to
 * TestCloudBackupActivity.startNetworkBackup and keeps no state of its own.
 */
package com.tencent.huanji.test;

import android.view.View;

class BackupClickListener implements View.OnClickListener
{
	final TestCloudBackupActivity activity;
	
	BackupClickListener(TestCloudBackupActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.startNetworkBackup();
	}
	
	
}
