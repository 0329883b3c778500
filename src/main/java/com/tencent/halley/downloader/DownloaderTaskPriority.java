package com.tencent.halley.downloader;

/**
 * Task priority; stored by its ordinal in the SDK's task table.
 */
public enum DownloaderTaskPriority {
    LOW, NORMAL, HIGH
}
