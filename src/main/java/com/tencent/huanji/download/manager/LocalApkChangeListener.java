/*
 * Reacts to local APK changes by posting messages to the proxy's handler. It does so only for an
 * info with a non-empty package name and only when an APK task list exists.
 */
package com.tencent.huanji.download.manager;

import android.text.TextUtils;

import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.localres.EmptyApkChangeListener;
import com.tencent.huanji.localres.model.LocalApkInfo;

import java.util.ArrayList;

class LocalApkChangeListener extends EmptyApkChangeListener {
	final DownloadProxy proxy;

	LocalApkChangeListener(DownloadProxy downloadProxy) {
		proxy = downloadProxy;
	}

	@Override
	public void onApkStatusChanged(LocalApkInfo apkInfo, int changeType) {
		if ((apkInfo != null)
				&& (!(TextUtils.isEmpty(apkInfo.mPackageName)))) {
			// The task list comes from the DownloadProxy singleton, while messages go to the
			// handler of the proxy passed to the constructor.
			ArrayList<DownloadTask> taskList = DownloadProxy.getInstance().getTasksByType(
					SimpleDownloadInfo.DownloadType.APK);
			if (taskList != null) {
				String result;
				// Change type 1 matches the APK against the download tasks and posts the match
				// result as 1013, then the package name as 1011. Type 2 posts the package name as
				// 1012, and any other type posts nothing.
				if (changeType == 1) {
					result = DownloadProxy.matchApkTasks(proxy, apkInfo, taskList);
					proxy.handler.sendMessage(proxy.handler.obtainMessage(
							1013, result));
					proxy.handler.sendMessage(proxy.handler.obtainMessage(
							1011,
							apkInfo.mPackageName));
				}
				if (changeType == 2) {
					proxy.handler.sendMessage(proxy.handler.obtainMessage(
							1012,
							apkInfo.mPackageName));
				}
			}
		}
	}
}
