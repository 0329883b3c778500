/*
 * Scans the APK cache directory on the calling thread and builds a LocalApkInfo for each file that
 * ApkFileFilter accepts. Uninstalled packages not yet seen in this run are appended to the owner's
 * apkInfoList and preselected. The owner's view is refreshed during the scan and once at the end,
 * then the total is reported and ApkScanTask2 is started through TemporaryThreadManager.
 */
package com.tencent.huanji.adapter;

import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.utils.ApkUtils;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.io.File;
import java.util.ArrayList;

class ApkScanTask implements Runnable {

	final ApkGridViewAdapter owner;

	/**
	 * Instantiates a new apk scan task.
	 *
	 * @param adapter the adapter
	 */
	ApkScanTask(ApkGridViewAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void run() {
		owner.packageNames = new ArrayList<>();
		int count = 0;
		File file = new File(ApkUtils.cacheDir);
		String[] names = file.list(new ApkFileFilter(this));

		// If the cache path is not a directory, list returns null, and the loop, the report and
		// the follow-up task are all skipped.
		if (file.isDirectory()) {
			for (String name : names) {
				try {

					String vPath = file.getAbsolutePath() + "/" + name;
					LocalApkInfo localApkInfo = ApkUtils.buildLocalApkInfoWithIcon(vPath);

					if (null != localApkInfo.mPackageName) {
						// When excludeMode is 0 the excluded package set is ignored.
						if (owner.excludeMode == 0 ||
								owner.excludedPackages.contains(localApkInfo.mPackageName) == false) {
							if (owner.packageNames.contains(localApkInfo.mPackageName) == false && localApkInfo.mInstall == false) {
								owner.packageNames.add(localApkInfo.mPackageName);
								localApkInfo.mIsSelect = true;
								owner.apkInfoList.add(localApkInfo);
							}
						}
					}
					// count advances once per scanned file, and only after the list holds an
					// entry. Refreshes therefore fall on counts 0, 3 and 6: the file where the
					// first APK is accepted, then every third file after it.
					if (owner.apkInfoList.size() > 0) {
						// 每扫描到三个刷新一次界面，从第一个开始
						if ((count++ % 3) == 0) {
							owner.refreshView();
						}
					}
				} catch (Exception e) {
					// A failing file is logged and skipped, and the scan goes on.
					LogUtil.debug("ApkGridViewAdapter", "======QRS DEBUG======" + e.getMessage());
					e.printStackTrace();
				}
			}
			String[] params = new String[1];
			params[0] = String.valueOf(owner.apkInfoList.size());
			EventReporter.report("Normal_TotalApkCount", true, params);
			owner.refreshView();
			TemporaryThreadManager.get().start(new ApkScanTask2(this));
		}
	}
}
