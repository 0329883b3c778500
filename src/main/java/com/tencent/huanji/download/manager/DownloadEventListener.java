/*
 * Translates callbacks from the download SDK into changes on the proxy's DownloadTask records.
 * Each callback looks the task up by key through the proxy and skips the task update when none is
 * found. Most callbacks then drop the key from DownloadEventHandler's request map, set
 * downloadState and errorCode, notify through DownloadProxy.notifyStateChanged and refresh the
 * notifier. Failures may also start background tasks that show space or URL error dialogs. APK
 * start and progress events post handler messages 1002 and 1004.
 */
package com.tencent.huanji.download.manager;

import com.tencent.huanji.download.DownloadEventHandler;
import com.tencent.huanji.download.DownloadProgress;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.huanji.utils.StringUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;

class DownloadEventListener implements com.tencent.downloadsdk.DownloadEventListener {
	final DownloadProxy proxy;

	DownloadEventListener(DownloadProxy downloadProxy) {
		proxy = downloadProxy;
	}

	@Override
	public void onCompleted(int retCode, String taskKey,
			String filePath, String extra) {
		DownloadTask downloadTask = proxy.getTask(taskKey);
		if (downloadTask != null) {
			DownloadEventHandler.getInstance().requestMap.remove(taskKey);
			downloadTask.filePath = filePath;
			// APK tasks become COMPLETE and plugin tasks become SUCC; any other type keeps its
			// previous state, yet the notification below still reports COMPLETE.
			if (downloadTask.downloadType == SimpleDownloadInfo.DownloadType.APK)
				downloadTask.downloadState = SimpleDownloadInfo.DownloadState.COMPLETE;
			else if (downloadTask.downloadType == SimpleDownloadInfo.DownloadType.PLUGIN) {
				downloadTask.downloadState = SimpleDownloadInfo.DownloadState.SUCC;
			}
			downloadTask.errorCode = 0;
			// Received length is forced up to the total so a finished task shows full progress
			// even if the last progress callback fell short.
			downloadTask.progress.receivedLength = downloadTask.progress.totalLength;
			DownloadProxy.notifyStateChanged(proxy, downloadTask,
					SimpleDownloadInfo.DownloadState.COMPLETE);
			proxy.notifier.refreshTask(downloadTask);
		}
	}

	@Override
	public void onDetected(int retCode, String taskKey, long totalSize,
			String detail, String extra) {
		DownloadTask downloadTask = proxy.getTask(taskKey);
		// The detected size is only filled in when the total is still unknown (progress null or
		// total at most 0), so a size already set by onProgress is not overwritten.
		if ((downloadTask != null)
				&& ((downloadTask.progress == null) || (downloadTask.progress.totalLength <= 0L))) {
			if (downloadTask.progress == null) {
				downloadTask.progress = new DownloadProgress();
			}
			downloadTask.progress.totalLength = totalSize;
		}
	}

	@Override
	public void onFailed(int retCode, String taskKey, int errorCode,
			byte[] errorDesc, String errorExt) {
		boolean preDownload = false;
		boolean fuzzyDownload = false;
		DownloadTask downloadTask = proxy.getTask(taskKey);
		if (downloadTask != null) {
			// 下载失败，提示失败的可能原因
			if (downloadTask.downloadType == SimpleDownloadInfo.DownloadType.APK
					&& errorCode != 404 && errorCode != -1
					&& errorCode != -11 && errorCode != -51
					&& errorCode != -40 && errorCode != -12) {
				if (downloadTask.isBooking() || downloadTask.isPreDownload()) {
					return;
				} else {
					// 非预约和预下载的任务走通用的失败逻辑
					downloadTask.uiType = SimpleDownloadInfo.UIType.WISE_AUTO_NO_WIFI_BOOKING_DOWNLOAD;
					downloadTask.downloadState = SimpleDownloadInfo.DownloadState.FAIL;
					proxy.onTaskFailed(downloadTask);
					DownloadProxy.notifyStateChanged(proxy, downloadTask,
							SimpleDownloadInfo.DownloadState.FAIL);
					return;
				}
			}

			// 下载模式为1时，4XX、5XX错误码或-10交给DownloadEventHandler处理
			if (downloadTask.downloadMode == 1
					&& ((errorCode >= 400 && errorCode < 600) || errorCode == -10)) {
				DownloadEventHandler.getInstance().failDownload(taskKey);
				return;
			}
			DownloadEventHandler.getInstance().requestMap.remove(taskKey);
			// These flags stay false when no task was found, so the error dialogs below still run
			// for unknown keys.
			preDownload = downloadTask.isPreDownload();

			if (downloadTask.uiType == SimpleDownloadInfo.UIType.PLUGIN_PREDOWNLOAD) {
				fuzzyDownload = true;
			}

			downloadTask.downloadState = SimpleDownloadInfo.DownloadState.FAIL;
			// The error code is stored before listeners are notified, so they see the
			// current code.
			downloadTask.errorCode = errorCode;
			DownloadProxy.notifyStateChanged(proxy, downloadTask,
					SimpleDownloadInfo.DownloadState.FAIL);
			proxy.notifier.refreshTask(downloadTask);
		}

		// 预下载任务不做失败提示
		if (preDownload || fuzzyDownload)
			return;
		// 空间满或无法写入
		if (errorCode == -12 || errorCode == -40) {
			TemporaryThreadManager.get().start(new SpaceNotEnoughTask(this, downloadTask));
		}
		else if (proxy.isRetryableError(errorCode)) {
			TemporaryThreadManager.get().start(new ShowUrlErrorDialogTask(this));
		}
		else if (errorCode == -11) {
			// Code -11 goes to the main handler rather than a temporary thread.
			HandlerUtils.getMainHandler().post(new LogHtmlPageTask(this));
		}
		// Every code that gets past the pre-download check is reported, including those that
		// already triggered a dialog.
		StorageUtils.reportStorageError(errorCode);

	}

	@Override
	public void onPaused(int retCode, String taskKey) {
		DownloadTask downloadTask = proxy.getTask(taskKey);
		if (downloadTask != null) {
			DownloadEventHandler.getInstance().requestMap.remove(taskKey);
			// Only queued or downloading tasks become PAUSED; other states such as FAIL or
			// USER_PAUSED are left as they are, though the request map entry is removed
			// regardless.
			if ((downloadTask.downloadState == SimpleDownloadInfo.DownloadState.QUEUING)
					|| (downloadTask.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING)) {
				downloadTask.downloadState = SimpleDownloadInfo.DownloadState.PAUSED;
				downloadTask.errorCode = 0;
				DownloadProxy.notifyStateChanged(proxy, downloadTask,
						SimpleDownloadInfo.DownloadState.PAUSED);
				proxy.notifier.refreshTask(downloadTask);
			}
		}
	}

	@Override
	public void onProgress(int retCode, String taskKey, long totalSize,
			long downloadedSize, double speed) {
		DownloadTask downloadTask = proxy.getTask(taskKey);
		if (downloadTask != null) {
			if (downloadTask.downloadType == SimpleDownloadInfo.DownloadType.APK) {
				// A late progress event must not revive a paused task. Otherwise message 1004 is
				// sent only on the transition into DOWNLOADING, because the state is set to
				// DOWNLOADING just below.
				if (downloadTask.downloadState != SimpleDownloadInfo.DownloadState.DOWNLOADING) {
					// 已暂停的任务不再切换为下载中
					if ((downloadTask.downloadState == SimpleDownloadInfo.DownloadState.PAUSED)
							|| (downloadTask.downloadState == SimpleDownloadInfo.DownloadState.USER_PAUSED)) {
						return;
					}
					proxy.handler.sendMessage(proxy.handler.obtainMessage(
							1004,
							taskKey));
				}
			}
			SimpleDownloadInfo.DownloadState previousState = downloadTask.downloadState;
			downloadTask.downloadState = SimpleDownloadInfo.DownloadState.DOWNLOADING;
			downloadTask.errorCode = 0;
			downloadTask.progress.receivedLength = downloadedSize;
			downloadTask.progress.totalLength = totalSize;
			// Speed is kept both formatted for display and raw for calculations.
			downloadTask.progress.speed = StringUtils.formatSpeed(speed);
			downloadTask.progress.rawSpeed = speed;
			DownloadProxy.notifyStateChanged(proxy, downloadTask,
					SimpleDownloadInfo.DownloadState.DOWNLOADING);
		}
	}

	/**
	 * Reports from the SDK are ignored.
	 */
	@Override
	public void onReport(int retCode, String taskKey, String report) {
	}

	@Override
	public void onRemoved(int retCode, String taskKey, String filePath) {
		DownloadTask downloadTask = proxy.getTask(taskKey);
		if (downloadTask != null) {
			DownloadEventHandler.getInstance().requestMap.remove(taskKey);
			downloadTask.filePath = filePath;
			// Same state mapping as onCompleted.
			if (downloadTask.downloadType == SimpleDownloadInfo.DownloadType.APK)
				downloadTask.downloadState = SimpleDownloadInfo.DownloadState.COMPLETE;
			else if (downloadTask.downloadType == SimpleDownloadInfo.DownloadType.PLUGIN) {
				downloadTask.downloadState = SimpleDownloadInfo.DownloadState.SUCC;
			}
			downloadTask.errorCode = 0;
			// Tasks that still need installing go through completeTask instead of a plain COMPLETE
			// notification.
			if (downloadTask.needsInstall())
				DownloadProxy.completeTask(proxy,
						downloadTask, true);
			else
				DownloadProxy.notifyStateChanged(proxy,
						downloadTask,
						SimpleDownloadInfo.DownloadState.COMPLETE);
			proxy.notifier.refreshTask(downloadTask);
		}
	}

	@Override
	public void onStarted(int retCode, String taskKey) {
		DownloadTask downloadTask = proxy.getTask(taskKey);
		if (downloadTask != null) {
			DownloadEventHandler.getInstance().requestMap.remove(taskKey);
			// The state is set unconditionally, but unlike onProgress no state-change notification
			// is sent here, only message 1002 for APKs and a notifier refresh.
			downloadTask.downloadState = SimpleDownloadInfo.DownloadState.DOWNLOADING;
			downloadTask.errorCode = 0;
			if (downloadTask.downloadType == SimpleDownloadInfo.DownloadType.APK) {
				proxy.handler.sendMessage(proxy.handler.obtainMessage(
						1002,
						taskKey));
			}
			proxy.notifier.refreshTask(downloadTask);
		}
	}
}
