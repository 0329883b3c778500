/*
 * Restore observer in which every callback does nothing, so CloudRestoreManager has a receiver
 * while all restore events are ignored.
 */
package com.tencent.huanji.test;

import com.tencent.huanji.manager.RestoreObserver;

class EmptyManagerCallback implements RestoreObserver
{
	final TestCloudBackupActivity activity;
	EmptyManagerCallback(TestCloudBackupActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onRestoreEnd(int category, boolean result, int total,
			int restored)
	{
	}
	@Override
	public void onQueueEmpty()
	{
	}
	@Override
	public void onAllRestoresFinished(boolean hasRestoreSucc)
	{
	}
}
