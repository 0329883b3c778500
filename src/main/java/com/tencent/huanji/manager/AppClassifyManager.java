package com.tencent.huanji.manager;

import com.tencent.huanji.protocol.jce.AppClassifyResponse;

/**
 * Holds the last classification of this phone's user apps (installed and updatable) that the
 * server sent back; null until one has come.
 */
public class AppClassifyManager {
    private static AppClassifyManager instance;
    private volatile AppClassifyResponse classifyResponse;

    public static synchronized AppClassifyManager getInstance() {
        if (instance == null) {
            instance = new AppClassifyManager();
        }
        return instance;
    }

    public AppClassifyResponse getClassifyResponse() {
        return classifyResponse;
    }

    void setClassifyResponse(AppClassifyResponse response) {
        classifyResponse = response;
    }
}
