/*
 * Callbacks for download events, each keyed by task type and name; DownloadTask sends its engine
 * events here through ListenerDispatcher.
 */
package com.tencent.downloadsdk;

/**
 * Descripttion: 下载事件监听器<br>
 */
public interface DownloadEventListener {

	void onStarted(int taskType, String taskName);

	void onFailed(int taskType, String taskName, int errorCode, byte[] e,
				  String savePath);

	/**
	 * mbs receives the speed already converted by DownloadTask.toKilobytes.
	 */
	void onProgress(int taskType, String taskName,
					long determinedLength, long receivedLength,
					double mbs);

	void onDetected(int taskType, String taskName, long determLen,
			String savePath, String md5);

	void onRemoved(int taskType, String taskName, String savePath);

	void onCompleted(int taskType, String taskName, String savePath,
			String md5);

	void onPaused(int taskType, String taskName);

	void onReport(int taskType, String taskName, String msg);
}
