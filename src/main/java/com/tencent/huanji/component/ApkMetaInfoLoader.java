/*
 * Reads the app label and icon from APK files on disk through PackageManager and caches them per
 * path in a concurrent map. getMetaInfoFromCache only looks the path up. getMetaInfo parses the
 * archive on a miss and stores the result.
 */
package com.tencent.huanji.component;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.huanji.AstApp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApkMetaInfoLoader {

	public Map<String, MetaInfo> apkMetaInfoCache;

	public ApkMetaInfoLoader() {
		apkMetaInfoCache = new ConcurrentHashMap<String, MetaInfo>();
	}

	public MetaInfo getMetaInfoFromCache(String apkPath) {
		MetaInfo metaInfo = null;
		// Null or empty paths return null without touching the map; ConcurrentHashMap.get would
		// throw on a null key.
		if (!TextUtils.isEmpty(apkPath)) {
			metaInfo = apkMetaInfoCache.get(apkPath);
		}
		return metaInfo;
	}

	public MetaInfo getMetaInfo(String apkPath) {
		MetaInfo metaInfo = null;
		if (TextUtils.isEmpty(apkPath)) {
			return metaInfo;
		}
		metaInfo = apkMetaInfoCache.get(apkPath);
		// Only successful reads are cached. When the archive has no package info, the icon is null
		// or an exception is thrown, the method returns null and tries again on the next call.
		if (metaInfo == null) {
			PackageManager pm = AstApp.self().getBaseContext().getPackageManager();
			PackageInfo packageInfo;
			try {
				packageInfo = pm.getPackageArchiveInfo(apkPath, 0);
				if (null != packageInfo) {
					ApplicationInfo appInfo = packageInfo.applicationInfo;
					// 需要手动设置 apk 路径，才能从未安装的 apk 中加载图标和名称
					appInfo.sourceDir = apkPath;
					appInfo.publicSourceDir = apkPath;
					// Any error from parsing or loading resources lands in the catch below, so
					// this method never throws.
					Drawable icon1 = pm.getApplicationIcon(appInfo);
					if (icon1 != null) {
						metaInfo = new MetaInfo(this);
						metaInfo.icon = icon1;
						// The label is trimmed, so names padded with whitespace show without it.
						metaInfo.name = appInfo.loadLabel(pm).toString()
								.trim();
						apkMetaInfoCache.put(apkPath, metaInfo);
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return metaInfo;
	}

	public static class MetaInfo {
		final ApkMetaInfoLoader loader;
		public String name;
		public Drawable icon;

		public MetaInfo(ApkMetaInfoLoader loader) {
			this.loader = loader;
		}
	}

}
