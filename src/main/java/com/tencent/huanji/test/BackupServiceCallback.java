/*
 * Waits for the backup service connection on behalf of TestCloudBackupActivity. On connect it
 * starts the backup with the category list captured at construction, and on disconnect it only
 * logs an error.
 */
package com.tencent.huanji.test;

import com.tencent.huanji.datatransfer.ConnectionListener;
import com.tencent.huanji.utils.LogUtil;

import java.util.ArrayList;

class BackupServiceCallback implements ConnectionListener
{
	final TestCloudBackupActivity activity;
	final ArrayList list;
	
	BackupServiceCallback(TestCloudBackupActivity activity, ArrayList list)
	{
		this.activity = activity;
		this.list = list;
	}
	@Override
	public void onConnected()
	{
		LogUtil.debug("cloudtest", "【云备份】backup service connected.");
		activity.runBackup(list);
	}
	@Override
	public void onDisconnected()
	{
		LogUtil.error("cloudtest", "【云备份】backup service connect failed!");
	}
}
