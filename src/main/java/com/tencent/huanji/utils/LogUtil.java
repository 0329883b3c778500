package com.tencent.huanji.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * App logging to logcat; the one-argument forms log under TAG. logToFile also appends a line to a
 * file in the app's files directory. appContext is set by AstApp.onCreate.
 */
public class LogUtil {
    public static final String TAG = "HuanJi";
    public static Context appContext;

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void print(String msg) {
        d(msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }

    /**
     * Appends "time tag: msg" to fileName under the app's files directory (or overwrites it when
     * append is false), and also logs it to logcat when toLogcat is set.
     */
    public static void logToFile(String tag, String msg, String fileName, boolean toLogcat, boolean append) {
        if (toLogcat) {
            d(tag, msg);
        }
        if (appContext == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(appContext.getFilesDir(), fileName), append)) {
            writer.write(System.currentTimeMillis() + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w(TAG, "logToFile " + fileName, e);
        }
    }
}
