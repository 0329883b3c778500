package com.tencent.huanji.service;

import android.content.Context;
import android.content.Intent;

import com.tencent.huanji.AstApp;

/**
 * Stops the app's long-running services when the app exits.
 */
public class ServiceManager {

    private static final String[] SERVICES = {
            "com.tencent.huanji.download.DownloadingService",
            "com.tencent.huanji.module.wisedownload.WiseDownloadService",
            "com.tencent.huanji.datatransfer.RestoreService"};

    private static ServiceManager instance;

    public static synchronized ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    public void shutdown() {
        Context context = AstApp.getAppContext();
        for (String service : SERVICES) {
            context.stopService(new Intent().setClassName(context, service));
        }
    }
}
