/*
 * Looks up the installed package info for the activity's selectedApp through ApkManager and hands
 * the result, whatever it is, to onInstalledApkInfo.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.localres.model.LocalApkInfo;

class InstalledApkInfoRunnable implements Runnable{

	final DownloadActivity activity;

	InstalledApkInfoRunnable(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LocalApkInfo localapkinfo = ApkManager.getInstance().getInstalledApkInfo(activity.selectedApp.packageName);
		activity.onInstalledApkInfo(localapkinfo);
	}

}
