/*
 * Entry point for download quality detection. init stores the application context and registers a
 * handler with TaskScheduler, whose results come back here as detect calls. detect hands the tasks
 * to one shared DetectExecutor and creates a new one when the weak reference no longer yields one.
 * Nothing is detected until init has succeeded.
 */
package com.tencent.halley.detect;

import android.content.Context;
import android.util.Log;

import com.tencent.halley.detect.executor.DetectExecutor;
import com.tencent.halley.scheduler.TaskScheduler;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 *
 * 下载质量检测
 *
 */


public class DownloadDetector {
    public static Context appContext = null;
    public static boolean initialized = false;

    private static DetectResultHandler resultHandler = new DetectResultHandler();

    private static WeakReference<DetectExecutor> executorRef = null;

    public static void init(Context context) {
        try {
            Log.i("DownloadDetector", "DownloadDetector init...");
            // Only the first call with a non-null context takes effect; later calls only log.
            if (context != null && !initialized) {
                appContext = context.getApplicationContext();
                TaskScheduler.setDetectResultCallback(resultHandler);
                initialized = true;
                Log.i("DownloadDetector", "DownloadDetector init finish");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static void detect(List<DetectTask> taskList) {
        if (initialized) {
            Log.w("DownloadDetector", "DetectTaskExecutor start detect...");

            DetectExecutor executor = null;
            // On the first call executorRef is still null, so get() throws. The empty catch leaves
            // executor null, which leads to a new executor below.
            try {
                executor = executorRef.get();
            } catch (Exception e) {
            }

            if (executor == null) {
                executor = new DetectExecutor();
                executorRef = new WeakReference<DetectExecutor>(executor);
            }

            executor.submit(taskList);
        }
    }
}
