package com.tencent.huanji.datatransfer;

/**
 * Transfer activity state: onIdle when nothing is moving (deferred sends/restores may run).
 */
public interface TransferStateCallback
{
	void onIdle();

	void onPause();
}
