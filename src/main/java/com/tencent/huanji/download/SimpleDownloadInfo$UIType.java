package com.tencent.huanji.download;

/**
 * Presentation modes for a download in the UI.
 */
public enum SimpleDownloadInfo$UIType {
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
