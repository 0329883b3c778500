/*
 * Plain holder pairing a download task with a download state; it has no behavior of its own.
 */
package com.tencent.huanji.download.manager;

import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;

class PendingDownloadState {
	DownloadTask downloadInfo;
	SimpleDownloadInfo.DownloadState state;
}
