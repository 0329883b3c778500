package com.tencent.huanji.download;

/**
 * Lifecycle states of a download task.
 */
public enum SimpleDownloadInfo$DownloadState {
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
