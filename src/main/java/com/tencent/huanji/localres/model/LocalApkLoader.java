package com.tencent.huanji.localres.model;

import android.text.TextUtils;

import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.localres.callback.ApkLoaderCallback;
import com.tencent.huanji.utils.ApkUtils;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the APK files found in the download directories, keyed by LocalApkInfo.getLocalApkInfoKey,
 * and reports them to one callback.
 */
public class LocalApkLoader implements Runnable {
    Map<String, LocalApkInfo> apks = Collections.synchronizedMap(new HashMap<String, LocalApkInfo>());
    ApkLoaderCallback callback;

    public void setCallback(ApkLoaderCallback callback) {
        this.callback = callback;
    }

    /**
     * Scans both download directories on a worker thread; marks the local APK data ready when done.
     */
    public void load() {
        TemporaryThreadManager.get().start(this);
    }

    @Override
    public void run() {
        String downloadDir = StorageUtils.getDownloadDir();
        String otherDir = StorageUtils.getOtherDownloadDir();
        List<String> files = new ArrayList<>(StorageUtils.getFilesWithExtensions(downloadDir, Arrays.asList("apk", "APK")));
        if (!downloadDir.equals(otherDir)) {
            files.addAll(StorageUtils.getFilesWithExtensions(otherDir, Arrays.asList("apk", "APK")));
        }
        for (String path : files) {
            addApkFile(path);
        }
        ApkManager.mLocalApkDataReady = true;
        if (callback != null) {
            callback.onScanFinished(0);
        }
    }

    /**
     * Reads the archive at path and adds it; an unreadable file is ignored.
     */
    public void addApkFile(String path) {
        LocalApkInfo info = getLocalApkInfoByPath(path);
        if (info == null) {
            return;
        }
        LocalApkInfo installed = ApkManager.getInstance().getInstalledApkInfo(info.mPackageName);
        info.mInstall = installed != null && installed.mVersionCode == info.mVersionCode;
        apks.put(info.getLocalApkInfoKey(), info);
        if (callback != null) {
            callback.onApkAdded(info);
        }
    }

    public LocalApkInfo getLocalApkInfo(String packageName, int versionCode, int grayVersionCode) {
        return TextUtils.isEmpty(packageName) ? null : apks.get(packageName + versionCode + grayVersionCode);
    }

    public LocalApkInfo getLocalApkInfoByPath(String path) {
        return ApkUtils.getArchiveApkInfo(path);
    }

    /**
     * state 1: the package of this key was installed, 2: it was removed.
     */
    public void updateApkState(String key, int state) {
        LocalApkInfo info = key == null ? null : apks.get(key);
        if (info != null) {
            info.mInstall = state == 1;
            if (callback != null) {
                callback.onActionResult(state, info.mLocalFilePath, info);
            }
        }
    }
}
