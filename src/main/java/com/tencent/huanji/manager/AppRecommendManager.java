package com.tencent.huanji.manager;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.protocol.jce.AppClassifyResponse;

/**
 * Takes the reply to the installed-app classification and makes it the current one.
 */
public class AppRecommendManager {
    private static AppRecommendManager instance;

    public static synchronized AppRecommendManager getInstance() {
        if (instance == null) {
            instance = new AppRecommendManager();
        }
        return instance;
    }

    public void updateRecommendData(JceStruct response) {
        if (response instanceof AppClassifyResponse) {
            AppClassifyManager.getInstance().setClassifyResponse((AppClassifyResponse) response);
        }
    }
}
