package com.tencent.huanji.adapter;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.DownloadEventHandler;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoUtils;
import com.tencent.huanji.st.page.STInfoV2;

class TaskStatusReporter implements Runnable {

	/** The auto flag. */
	final boolean autoFlag;

	/** The download info. */
	final DownloadTask downloadInfo;

	/** The stat info. */
	final STInfoV2 statInfo;

	final DownloadInfoMultiAdapter adapter;

	/**
	 * Instantiates a new task status reporter.
	 *
	 * @param adapter the adapter
	 * @param statInfo the stat info
	 * @param autoFlag the auto flag
	 * @param downloadInfo the download info
	 */
	TaskStatusReporter(DownloadInfoMultiAdapter adapter, STInfoV2 statInfo, boolean autoFlag, DownloadTask downloadInfo) {
		this.adapter = adapter;
		this.statInfo = statInfo;
		this.autoFlag = autoFlag;
		this.downloadInfo = downloadInfo;
	}

	@Override
	public void run() {
		if (this.statInfo != null) {
			STInfoV2 info = this.statInfo;
			// Automatic actions always report action 900 with status "00". Otherwise both values
			// come from the task's current app state.
			if(autoFlag) {
				info.actionId = 900;
				info.status = "00";
			} else {
				AppConst.AppState state = AppModelFactory.getAppState(downloadInfo);
				info.actionId = STInfoUtils.stateToCode(state);
				info.status = STInfoUtils.getStatusCode(state, false);
			}
			// Marks the record for immediate reporting.
			info.isImmediately = true;
			STReporter.reportPage(info);
		}

		// The refresh runs even when statInfo is null.
		if (downloadInfo != null) {
			DownloadEventHandler.getInstance().refreshDownload(downloadInfo);
		}
	}
}
