package com.tencent.huanji.download;

import android.text.TextUtils;

import com.tencent.huanji.download.model.AbstractDownloadInfo;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.st.model.StatInfo;
import com.tencent.huanji.utils.HashUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The app's record of one download (usually an APK): what to fetch, where it is saved, its state
 * and progress. The task key is the app's package name, so a package has one task at a time.
 * Stored whole (serialized) in DownloadTable; ordered by download ticket.
 */
public class DownloadTask extends SimpleDownloadInfo implements Serializable, Comparable<DownloadTask> {

    /**
     * Lets a screen keep a finished app from being opened.
     */
    public interface OpenInterceptor {
        boolean shouldIntercept();
    }

    public SimpleDownloadInfo.UIType uiType = SimpleDownloadInfo.UIType.NORMAL;
    public String appName;
    public String versionName;
    public String downloadTicket;
    public String apkMd5;
    public String signature;
    public String category;
    public String patchFilePath;
    public String resultPath;
    public int versionCode;
    public int grayVersionCode;
    /** Version the patch produces. */
    public int targetVersionCode;
    /** Lowest installed version this download still updates. */
    public int minVersion;
    public int installType;
    public int apkState;
    public int downloadMode;
    public int failCount;
    public int notifyType;
    public int errorCode;
    public long appId;
    public long apkId;
    public long apkSize;
    public long fileSize;
    /** Bytes saved by downloading less (patch or incremental mode 1). */
    public long savedSize;
    public long patchSize;
    public long createTime;
    public long downloadEndTime;
    public short patchVersion;
    public boolean autoInstall = true;
    public ArrayList<String> apkUrlList = new ArrayList<String>();
    public transient OpenInterceptor openInterceptor;
    public AbstractDownloadInfo.DownloadResponse response;

    public DownloadTask() {
        downloadType = SimpleDownloadInfo.DownloadType.APK;
    }

    /**
     * A normal APK download for the model's version, saved as package_version.apk.
     */
    public static DownloadTask create(SimpleAppModel model, StatInfo statInfo) {
        DownloadTask task = new DownloadTask();
        task.taskKey = model.packageName;
        task.downloadTicket = model.packageName;
        task.packageName = model.packageName;
        task.appName = model.appName;
        task.versionCode = model.versionCode;
        task.grayVersionCode = model.grayVersionCode;
        task.appId = model.appId;
        task.signature = model.signature;
        task.apkMd5 = model.md5;
        task.fileSize = model.fileSize;
        task.estimatedSize = model.fileSize;
        task.downloadType = model.getDownloadType();
        String url = !TextUtils.isEmpty(model.downloadUrl) ? model.downloadUrl : model.apkUrl;
        if (!TextUtils.isEmpty(url)) {
            task.apkUrlList.add(url);
            task.urlList.add(url);
        }
        task.fileName = model.packageName + "_" + model.versionCode + ".apk";
        task.category = getCategory(task.downloadType, task.uiType);
        task.createTime = System.currentTimeMillis();
        if (statInfo != null) {
            task.statInfo = statInfo;
        }
        return task;
    }

    /**
     * E.g. "apk_normal"; tells apart tasks of one type started by different features.
     */
    public static String getCategory(SimpleDownloadInfo.DownloadType type, SimpleDownloadInfo.UIType uiType) {
        return (type.name() + "_" + uiType.name()).toLowerCase();
    }

    /**
     * Task type in the download SDK: patches have their own (101), the rest one per download type.
     */
    public int getSdkType() {
        return downloadType == SimpleDownloadInfo.DownloadType.APK_PATCH ? 101 : downloadType.ordinal() + 1;
    }

    /**
     * The APK to install: the merged one for a patch download.
     */
    public String getApkFilePath() {
        return isPatchDownload() && !TextUtils.isEmpty(resultPath) ? resultPath : filePath;
    }

    /**
     * 1 when the downloaded file is there, 0 when it is missing.
     */
    public int getFileCheckResult() {
        return isFileExist() ? 1 : 0;
    }

    /**
     * Checks the finished file (exists, and its MD5 when one is known); on success the task
     * becomes SUCC.
     */
    public boolean verifyDownloadedFile() throws Exception {
        if (!isFileExist()) {
            return false;
        }
        if (isMd5Check()) {
            InputStream in = new FileInputStream(getApkFilePath());
            try {
                if (!apkMd5.equalsIgnoreCase(HashUtils.getMd5(in))) {
                    return false;
                }
            } finally {
                in.close();
            }
        }
        downloadState = SimpleDownloadInfo.DownloadState.SUCC;
        downloadEndTime = System.currentTimeMillis();
        return true;
    }

    /**
     * Takes the merged APK (resultPath) as this task's file once it is there and matches the
     * expected MD5, and deletes the patch; a mismatching result is deleted.
     */
    public boolean mergePatch() throws Exception {
        if (TextUtils.isEmpty(resultPath) || !new File(resultPath).exists()) {
            return false;
        }
        if (isMd5Check()) {
            InputStream in = new FileInputStream(resultPath);
            try {
                if (!apkMd5.equalsIgnoreCase(HashUtils.getMd5(in))) {
                    new File(resultPath).delete();
                    return false;
                }
            } finally {
                in.close();
            }
        }
        if (!TextUtils.isEmpty(patchFilePath)) {
            new File(patchFilePath).delete();
        }
        filePath = resultPath;
        return true;
    }

    public void cleanPatchFiles() {
        if (!TextUtils.isEmpty(patchFilePath)) {
            new File(patchFilePath).delete();
        }
        if (!TextUtils.isEmpty(resultPath)) {
            new File(resultPath).delete();
        }
    }

    public void setProgress(int percent) {
        progress.displayPercent = percent;
    }

    public boolean isVersionChanged(SimpleAppModel model) {
        return model != null && (model.versionCode != versionCode || model.grayVersionCode != grayVersionCode);
    }

    public boolean isFileExist() {
        String path = getApkFilePath();
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public boolean isApk() {
        return downloadType == SimpleDownloadInfo.DownloadType.APK
                || downloadType == SimpleDownloadInfo.DownloadType.APK_PATCH;
    }

    public boolean isApkFileMissing() {
        return isApk() && isCompleted() && !isFileExist();
    }

    public boolean isMd5Check() {
        return !TextUtils.isEmpty(apkMd5);
    }

    public boolean isPatchDownload() {
        return downloadType == SimpleDownloadInfo.DownloadType.APK_PATCH;
    }

    public boolean isPatching() {
        return downloadState == SimpleDownloadInfo.DownloadState.MERGING;
    }

    public boolean isRunning() {
        return downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING;
    }

    /**
     * Downloading or waiting its turn.
     */
    public boolean isActive() {
        return isRunning() || downloadState == SimpleDownloadInfo.DownloadState.QUEUING;
    }

    public boolean isCompleted() {
        return downloadState == SimpleDownloadInfo.DownloadState.SUCC
                || downloadState == SimpleDownloadInfo.DownloadState.COMPLETE;
    }

    public boolean isInstalling() {
        return downloadState == SimpleDownloadInfo.DownloadState.INSTALLING;
    }

    public boolean isInstalled() {
        return downloadState == SimpleDownloadInfo.DownloadState.INSTALLED;
    }

    /**
     * Downloaded and checked but not installed yet.
     */
    public boolean isInstallPending() {
        return downloadState == SimpleDownloadInfo.DownloadState.SUCC;
    }

    public boolean isBooking() {
        return uiType == SimpleDownloadInfo.UIType.WISE_BOOKING_DOWNLOAD;
    }

    public boolean isNoWifiBooking() {
        return uiType == SimpleDownloadInfo.UIType.WISE_NO_WIFI_BOOKING_DOWNLOAD
                || uiType == SimpleDownloadInfo.UIType.WISE_AUTO_NO_WIFI_BOOKING_DOWNLOAD;
    }

    /**
     * A download the user booked, shown in the download centre like a normal one.
     */
    public boolean isSpecialUiType() {
        return isBooking() || isNoWifiBooking();
    }

    public boolean isPreDownload() {
        return uiType == SimpleDownloadInfo.UIType.PLUGIN_PREDOWNLOAD;
    }

    /**
     * Started by a smart-download feature rather than by the user.
     */
    public boolean isWiseDownload() {
        return uiType != SimpleDownloadInfo.UIType.NORMAL;
    }

    public boolean isWiseUpdate() {
        return uiType == SimpleDownloadInfo.UIType.WISE_APP_UPDATE
                || uiType == SimpleDownloadInfo.UIType.WISE_SELF_UPDAET;
    }

    /**
     * Runs in the background without prompts (smart downloads off Wi-Fi booking).
     */
    public boolean isSilentDownload() {
        return isWiseDownload() && !isNoWifiBooking();
    }

    /**
     * An update of an app that is installed now.
     */
    public boolean isUpdate() {
        return isWiseUpdate() || patchVersion > 0 || isPatchDownload();
    }

    /**
     * Still worth keeping: not deleted and not failed for good.
     */
    public boolean isUsable() {
        return downloadState != SimpleDownloadInfo.DownloadState.DELETED
                && downloadState != SimpleDownloadInfo.DownloadState.ILLEGAL;
    }

    /**
     * An APK that is complete and goes to the installer when done.
     */
    public boolean needsInstall() {
        return isApk() && autoInstall;
    }

    /**
     * A completed APK of a smart download that the user asked to install.
     */
    public boolean requiresInstall() {
        return isApk() && isWiseDownload() && autoInstall;
    }

    @Override
    public int compareTo(DownloadTask other) {
        return String.valueOf(downloadTicket).compareTo(String.valueOf(other.downloadTicket));
    }

    @Override
    public String toString() {
        return "DownloadTask{" + taskKey + "," + downloadType + "," + downloadState + "," + filePath + "}";
    }
}
