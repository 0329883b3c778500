package com.tencent.halley.downloader.init;

import android.content.Context;

import com.tencent.halley.downloader.DownloaderConfig;

/**
 * Keeps the application context and the config the downloader runs with.
 */
public class DownloaderInitializer {

    private static Context context;
    private static DownloaderConfig config = DownloaderConfig.DEFAULT;

    public static void init(Context ctx, DownloaderConfig downloaderConfig) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        config = downloaderConfig;
    }

    public static Context getContext() {
        return context;
    }

    public static DownloaderConfig getConfig() {
        return config;
    }
}
