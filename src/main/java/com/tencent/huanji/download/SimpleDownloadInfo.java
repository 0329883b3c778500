/*
 * Serializable base record for a download, holding its key, paths, sizes, URLs, progress and
 * state. Static helpers turn progress into a percentage, a resume decision and a total size. The
 * constructor gives empty path, name and package strings, zero sizes, an empty URL list, fresh
 * progress and stat objects, and state INIT.
 */
package com.tencent.huanji.download;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.st.model.StatInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleDownloadInfo implements java.io.Serializable {
    public long estimatedSize;
    public String fileName;
    public String filePath;
    public String packageName;
    public DownloadProgress progress;
    public int progressInterval;
    public long timestamp;
    public String title;
    public String taskKey;
    public SimpleDownloadInfo.DownloadType downloadType;
    public long downloadedSize;
    public String parentKey;
    public int retryCount;
    /**
     * Starts at INIT; DownloadEventHandler sets FAIL on failed downloads and missing files.
     */
    public SimpleDownloadInfo.DownloadState downloadState;
    public StatInfo statInfo;
    public String statusText;
    public long totalSize;
    public List<String> urlList;

    public SimpleDownloadInfo() {
        this.packageName = "";
        this.filePath = "";
        this.fileName = "";
        this.totalSize = 0;
        this.downloadedSize = 0;
        this.urlList = new ArrayList<>();
        this.retryCount = 0;
        this.estimatedSize = 0;
        this.statusText = "";
        this.downloadState = SimpleDownloadInfo.DownloadState.INIT;
        this.progress = new DownloadProgress();
        this.statInfo = new StatInfo();
        this.progressInterval = 2000;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    /**
     * Integer percent of received over total bytes, truncated: 512 of 2048 gives 25, and 999 of
     * 1000 gives 99. A null record or progress gives 0.
     */
    public static int getProgressPercent(SimpleDownloadInfo simpleDownloadInfo) {
        return (simpleDownloadInfo == null || simpleDownloadInfo.progress == null) ? 0 : (int) ((((double) simpleDownloadInfo.progress.receivedLength) / ((double) simpleDownloadInfo.progress.totalLength)) * 100.0d);
    }

    /**
     * True only when record, progress and state are all present, and the state is DOWNLOADING or
     * PAUSED, or FAIL with a totalLength above 0, and displayPercent is above the computed
     * percent. Example: PAUSED at 300 of 1000 bytes computes 30, so a displayPercent of 35 allows
     * a resume and 30 does not.
     */
    public static boolean canResume(DownloadTask appDownloadInfo, AppConst.AppState state) {
        return (appDownloadInfo == null || appDownloadInfo.progress == null || state == null || ((state != AppConst.AppState.DOWNLOADING && state != AppConst.AppState.PAUSED && (appDownloadInfo.progress.totalLength <= 0 || state != AppConst.AppState.FAIL)) || appDownloadInfo.progress.displayPercent <= getProgressPercent(appDownloadInfo))) ? false : true;
    }

    /**
     * Prefers the progress total when it is above 0, then patchSize for patch downloads, then
     * estimatedSize; a null record gives 0.
     */
    public static long getProgressTotal(DownloadTask appDownloadInfo) {
        if (appDownloadInfo == null) {
            return 0;
        }
        if (appDownloadInfo.progress != null && appDownloadInfo.progress.totalLength > 0) {
            return appDownloadInfo.progress.totalLength;
        }
        if (appDownloadInfo.isPatchDownload()) {
            return appDownloadInfo.patchSize;
        }
        return appDownloadInfo.estimatedSize;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public enum UIType {
        NORMAL,
        WISE_APP_UPDATE,
        WISE_NEW_DOWNLOAD,
        WISE_SELF_UPDAET,
        PLUGIN_PREDOWNLOAD,
        WISE_BOOKING_DOWNLOAD,
        WISE_SUBSCRIPTION_DOWNLOAD,
        WISE_NO_WIFI_BOOKING_DOWNLOAD,
        UIType,
        WISE_AUTO_NO_WIFI_BOOKING_DOWNLOAD
    }

    public enum DownloadState {
        INIT,
        DOWNLOADING,
        PAUSED,
        FAIL,
        SUCC,
        ILLEGAL,
        QUEUING,
        COMPLETE,
        INSTALLING,
        DELETED,
        INSTALLED,
        WAITTING_FOR_WIFI,
        MERGING,
        USER_PAUSED,
        MERGING_PAUSED
    }

    public enum DownloadType {
        APK,
        PLUGIN,
        VIDEO,
        MUSIC,
        WALLPAPER,
        EBOOX,
        RINGTONE,
        FILE,
        OTHER,
        CK_ZIP,
        APK_PATCH
    }
}
