/*
 * Observer of restore progress: the start of a run, each type's end and the overall outcome.
 */
package com.tencent.huanji.manager;

public interface RestoreObserver {
	void onQueueEmpty();

	void onRestoreEnd(int type, boolean succeeded, int allCount, int restoreCount);

	void onAllRestoresFinished(boolean succeeded);
}
