package com.tencent.huanji.datatransfer;

/**
 * Restore progress reported by RestoreService, per type code (1 contacts, 1024 call log, ...).
 */
public interface RestoreCallback
{
	void onComposerStart(int type);

	void onRestoreEnd(int type, boolean succeeded, int allCount, int restoreCount);

	void onRestoreQueueEmpty();
}
