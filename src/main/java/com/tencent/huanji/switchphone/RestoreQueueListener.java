/*
 * Told by the restore queue thread, before each take, whether the queue was empty.
 */
package com.tencent.huanji.switchphone;

public interface RestoreQueueListener {
	public void onQueueEmpty();
	public void onQueueNotEmpty();
}
