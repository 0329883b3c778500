package com.tencent.huanji.manager;

/**
 * Keeps the number of download tasks, updated when an app gets installed or a task is deleted.
 */
public class AppStateManager {
    private static AppStateManager instance;
    private volatile int downloadCount;

    public static synchronized AppStateManager getInstance() {
        if (instance == null) {
            instance = new AppStateManager();
        }
        return instance;
    }

    public void updateDownloadCount(int count) {
        downloadCount = count;
    }

    public void updateState(int count) {
        updateDownloadCount(count);
    }
}
