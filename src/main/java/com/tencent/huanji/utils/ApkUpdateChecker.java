/*
 * Decides whether an APK described by version code, gray version code and md5 should replace the
 * copy installed on the device, reading the installed copy through ApkManager. Both core methods
 * first reject a candidate at or below minVerCode. They then either compare manifest md5 against
 * an install at exactly minVerCode, or compare version codes with a gray-code tie-break. The other
 * overloads unpack AppUpdateInfo or DownloadTask and delegate.
 */
package com.tencent.huanji.utils;

import android.text.TextUtils;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.protocol.jce.AppUpdateInfo;

public class ApkUpdateChecker {

	// isMd5Check为true时，只有本地版本号等于minVerCode且manifest的md5相同才返回true
	public static boolean needsUpdateStrict(String packageName, int versionCode, int grayVersionCode, String md5,
			int minVerCode, boolean isMd5Check) {
		// Rejected before any lookup, so versionCode 5 with minVerCode 5 gives false even when
		// nothing is installed.
		if (TextUtils.isEmpty(packageName) || versionCode <= minVerCode)
			return false;

		boolean needsUpdate = false;
		LocalApkInfo localApk = ApkManager.getInstance().getInstalledApkInfo(packageName);
		// In md5 mode an absent install, a different installed version or an empty md5 all leave
		// the result false.
		if (isMd5Check) {
			if (localApk != null && (minVerCode == localApk.mVersionCode) && !TextUtils.isEmpty(md5)) {
				needsUpdate = md5.equals(localApk.manifestMd5);
			}
		} else {
			if (localApk == null) {
				needsUpdate = true;
			} else if (versionCode > localApk.mVersionCode) {
				needsUpdate = true;
			} else if (versionCode >= localApk.mVersionCode) {
				boolean isMyself = TextUtils.equals(AstApp.getAppContext().getPackageName(), packageName);
				if (grayVersionCode != localApk.mGrayVersionCode) {
					if (grayVersionCode == 0 || localApk.mGrayVersionCode == 0)
						needsUpdate = true;
					else if (grayVersionCode > localApk.mGrayVersionCode)
						needsUpdate = true;
				}
			}
		}
		return needsUpdate;
	}
	
	
	// 与needsUpdateStrict相同，但版本号相同且grayVersionCode为0时也视为需要更新
	public static boolean needsUpdate(String packageName, int versionCode, int grayVersionCode, String md5,
			int minVerCode,boolean checkGrayCode) {
		if (TextUtils.isEmpty(packageName) || versionCode <= minVerCode)
			return false;

		boolean needsUpdate = false;
		LocalApkInfo localApk = ApkManager.getInstance().getInstalledApkInfo(packageName);
		// A true flag selects the manifest md5 comparison, as isMd5Check does in
		// needsUpdateStrict.
		if (checkGrayCode) {
			if (localApk != null && (minVerCode == localApk.mVersionCode) && !TextUtils.isEmpty(md5)) {
				needsUpdate = md5.equals(localApk.manifestMd5);
			}
		} else {
			if (localApk == null) {
				needsUpdate = true;
			} else if (versionCode > localApk.mVersionCode) {
				needsUpdate = true;
			} else if (versionCode >= localApk.mVersionCode) {
				boolean isMyself = TextUtils.equals(AstApp.getAppContext().getPackageName(), packageName);
				// The extra grayVersionCode == 0 test makes equal versions whose gray codes are
				// both 0 count as an update.
				if (grayVersionCode == 0 || grayVersionCode != localApk.mGrayVersionCode) {
					if (grayVersionCode == 0 || localApk.mGrayVersionCode == 0)
						needsUpdate = true;
					else if (grayVersionCode > localApk.mGrayVersionCode)
						needsUpdate = true;
				}
			}
		}
		return needsUpdate;
	}
	
	
	
	public static boolean needsUpdate(String packageName, int versionCode, int grayVersionCode, String md5,
			int minVerCode) {
		return needsUpdateStrict(packageName, versionCode, grayVersionCode, md5, minVerCode,false);
	}
	
	public static boolean needsUpdate(AppUpdateInfo info) {
		// Returns false unless info is present and its appName is installed, then delegates to the
		// five-argument form with the md5 comparison off.
		if (info == null || ApkManager.getInstance().getInstalledApkInfo(info.appName) == null)
			return false;
		return needsUpdate(info.appName,info.versionCode,info.patchSize,info.safeDesc,info.level);
	}
	
	
	
	public static boolean needsUpdate(DownloadTask downloadTask) {
		if (downloadTask == null)
			return false;
		return needsUpdate(downloadTask.packageName, downloadTask.versionCode, downloadTask.grayVersionCode,
				downloadTask.apkMd5, downloadTask.minVersion, downloadTask.isMd5Check());
	}
}
