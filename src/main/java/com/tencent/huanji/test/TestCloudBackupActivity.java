/*
 * Test screen for cloud backup and restore. The backup button leads to startNetworkBackup, which
 * creates the NetBackupClient on first use and then either starts the backup at once or defers it
 * to BackupServiceCallback until the service connects. Both paths end in runBackup.
 * BackupProgressCallback writes progress into the backup status view, and the restore button goes
 * through RestoreClickListener to CloudRestoreManager.
 */
package com.tencent.huanji.test;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.activity.BaseActivity;
import com.tencent.huanji.datatransfer.BackupCallback;
import com.tencent.huanji.datatransfer.NetBackupClient;
import com.tencent.huanji.manager.RestoreObserver;
import com.tencent.huanji.utils.LogUtil;

import java.util.ArrayList;

public class TestCloudBackupActivity extends BaseActivity
{
	private Button backupButton;
	/**
	 * Package-private so that BackupProgressCallback can write to it directly.
	 */
	TextView backupStatusView;
	private Button restoreButton;
	private TextView restoreStatusView;
	private NetBackupClient backupService;
	private BackupCallback backupCallback = new BackupProgressCallback(this);
	RestoreObserver managerCallback = new EmptyManagerCallback(this);
	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.test_cloud_backup_layout);
		backupButton = (Button) findViewById(R.id.backup_btn);
		backupStatusView = (TextView) findViewById(R.id.backup_status);
		restoreButton = (Button) findViewById(R.id.restore_btn);
		restoreStatusView = (TextView) findViewById(R.id.restore_status);
		backupButton.setOnClickListener(new BackupClickListener(this));
		restoreButton.setOnClickListener(new RestoreClickListener(this));
	}

	final void startNetworkBackup()
	{
		ArrayList<Integer> categories = new ArrayList<Integer>();
		categories.add(Integer.valueOf(1024));
		LogUtil.debug("cloudtest", "【云备份】startNetworkBackup size:" + categories.size());
		// The client is created on the first tap and reused on later taps.
		if (backupService == null)
		{
			backupService = new NetBackupClient(this);
		}

		// While the service is not bound, the backup is left to the connection listener. The
		// category list is captured in that listener so the same list is used when the service
		// connects.
		if (!backupService.isBound())
		{
			LogUtil.debug("cloudtest", "【云备份】backup service not ready. wait for connected..");
			backupService.setConnectionListener(new BackupServiceCallback(this, categories));
		}
		else
		{
			LogUtil.debug("cloudtest", "【云备份】backup service has ready.");
			runBackup(categories);
		}
	}

	final void runBackup(ArrayList<Integer> categories)
	{
		backupService.setBackupCallback(backupCallback);
		backupService.startBackup(categories);
		backupService.startNetBackup();
	}
}
