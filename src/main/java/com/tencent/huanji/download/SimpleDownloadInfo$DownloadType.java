package com.tencent.huanji.download;

/**
 * Kinds of content a download task can hold.
 */
public enum SimpleDownloadInfo$DownloadType {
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
