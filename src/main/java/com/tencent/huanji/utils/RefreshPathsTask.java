package com.tencent.huanji.utils;

/**
 * Rescans the storage volumes for the download paths, off the caller's thread.
 */
class RefreshPathsTask implements Runnable {

    @Override
    public void run() {
        DownloadStorageUtils.refreshPaths();
    }
}
