/*
 * Told by the send thread, before each take, whether its queue was empty.
 */
package com.tencent.huanji.switchphone;

public interface WifiSendListener {
	public void onQueueEmpty();
	public void onQueueNotEmpty();
}
