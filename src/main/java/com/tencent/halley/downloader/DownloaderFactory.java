/*
 * Holds the process-wide MassDownloader and sets up the downloader along with download detection.
 * init must be called before getMassDownloader, which otherwise throws. A null config falls back
 * to DownloaderConfig.DEFAULT.
 */
package com.tencent.halley.downloader;

import android.content.Context;

import com.tencent.halley.detect.DownloadDetector;
import com.tencent.halley.downloader.impl.DefaultMassDownloader;
import com.tencent.halley.downloader.init.DownloaderInitializer;
import com.tencent.halley.downloader.exceptions.DownloaderInitException;

public class DownloaderFactory {
    private static MassDownloader massDownloader = null;

    public static MassDownloader getMassDownloader() throws DownloaderInitException {
        if (massDownloader == null) {
            throw new DownloaderInitException("massDownloader is not inited. call DownloaderFactory.init().");
        }
        return massDownloader;
    }

    public static void init(Context context) throws DownloaderInitException{
        DownloaderFactory.init(context, DownloaderConfig.DEFAULT);
    }

    public static void init(Context context, DownloaderConfig downloaderConfig) throws DownloaderInitException {
        if(context == null){
            throw new DownloaderInitException("context is null.");
        }

        if(downloaderConfig == null){
            downloaderConfig = DownloaderConfig.DEFAULT;
        }

        // Runs on every init call, while the mass downloader below is created only once.
        DownloaderInitializer.init(context, downloaderConfig);

        if (massDownloader == null) {
            massDownloader = new DefaultMassDownloader();
        }

        // Also starts download detection; after the first call with a non-null context, later
        // calls there are ignored.
        DownloadDetector.init(context);
    }
}
