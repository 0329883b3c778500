package com.tencent.huanji.download;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread shared by the download controls, so start/pause/refresh requests run in
 * order off the UI thread.
 */
public class BackgroundHandlers {

    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("Thread_DownloadHandler");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
