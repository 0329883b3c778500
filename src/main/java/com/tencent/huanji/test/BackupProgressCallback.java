/*
 * Reports backup progress in the backup status text of TestCloudBackupActivity. Per-item responses
 * and the final result are appended as new lines, while a cancel replaces the whole text.
 */
package com.tencent.huanji.test;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.datatransfer.BackupCallback;
import com.tencent.huanji.datatransfer.BackupEngine;

class BackupProgressCallback implements BackupCallback
{
	final TestCloudBackupActivity activity;
	BackupProgressCallback(TestCloudBackupActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onResponse(int type, int position, JceStruct response) {
		// This appends to the current text, so each finished item adds one more line, and the type
		// argument is shown as the return code.
		activity.backupStatusView.setText(activity.backupStatusView.getText() + "\n当前项目备份完成. 返回码：" + type);
	}

	@Override
	public void onCancel() {
		activity.backupStatusView.setText("开始备份..");
	}

	@Override
	public void onResult(BackupEngine.BackupResultType result)
	{
		activity.backupStatusView.setText(activity.backupStatusView.getText() + "\n所有项目备份完成. result：" + result.name());
		
	}

}
