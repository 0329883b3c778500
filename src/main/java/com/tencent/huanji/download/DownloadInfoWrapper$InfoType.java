package com.tencent.huanji.download;

/**
 * Book has no constructor in DownloadInfoWrapper.
 */
public enum DownloadInfoWrapper$InfoType {
    App,
    Video,
    Book,
    CommonFile
}
