package com.tencent.huanji.manager;

import com.tencent.huanji.protocol.jce.ApkFileInfoV2;
import com.tencent.huanji.protocol.jce.ApkInfo;
import com.tencent.huanji.protocol.jce.AppClassifyResponse;
import com.tencent.huanji.protocol.jce.AutoDownloadCfg;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.huanji.utils.TextCheckUtils;

import java.io.File;

/**
 * Singleton checking text through TextCheckUtils; also the read side of the cached server
 * settings: the auto-download config, the APK details of ApkCacheManager and the app
 * classification.
 */
public class TextValidator extends BaseValidator {
	private static TextValidator instance = null;

	public static synchronized TextValidator getInstance() {
		if (instance == null) {
			instance = new TextValidator();
		}

		return instance;
	}

	private TextValidator() {
		super();
	}

	public boolean isValid(String text) {
		return TextCheckUtils.isValid(text);
	}

	/** File holding the auto-download config as a one-element JCE list (JceFileUtils). */
	public static String getAutoDownloadCfgPath() {
		return StorageUtils.getStorageDir("config") + File.separator + "autodownload.jce";
	}

	/** The cached auto-download config, null when none was saved. */
	public AutoDownloadCfg getAutoDownloadCfg() {
		return ApkCacheManager.read(getAutoDownloadCfgPath(), AutoDownloadCfg.class);
	}

	public AutoDownloadCfg getConfig() {
		return getAutoDownloadCfg();
	}

	public ApkInfo getApkInfo(String packageName) {
		return new ApkCacheManager().getApkInfo(packageName);
	}

	public ApkFileInfoV2 getApkFileInfo(String key) {
		return new ApkCacheManager().getApkFileInfo(key);
	}

	public AppClassifyResponse getClassifyResponse() {
		return AppClassifyManager.getInstance().getClassifyResponse();
	}
}
