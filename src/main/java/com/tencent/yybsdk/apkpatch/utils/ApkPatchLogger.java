/*
 * Writes tagged log lines to Android logcat and can also append them, with a timestamp, to a file
 * in the SDK log directory. The four level methods emit only while debugEnabled is set. Each then
 * passes its line to writeToLogFile, which writes to the file only while enabled is also set. Both
 * flags are public statics that callers toggle directly. Every file write opens, appends to and
 * closes the file, and it catches its own errors so logging never throws to the caller.
 */
package com.tencent.yybsdk.apkpatch.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ApkPatchLogger {
    /**
     * Gates only the file output in logToFile; logcat output does not depend on it.
     */
    public static boolean enabled = false;
    /**
     * Gates all four level methods, covering both their logcat line and their file line.
     */
    public static boolean debugEnabled = false;

    private static SimpleDateFormat timestampFormat = null;

    /**
     * The formatter is created lazily and shared under the class lock, since SimpleDateFormat
     * is not thread-safe.
     */
    private static synchronized String formatTimestamp() {
        if (timestampFormat == null) {
            timestampFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
        }

        // The pattern gives month-day plus time to the millisecond, with no year.
        return timestampFormat.format(Long.valueOf(System.currentTimeMillis()));
    }

    private static String buildTag(String tag) {
        return "ApkPatch-" + tag;
    }

    /**
     * Returns at most the first 200 characters of the trace, or "" when Log returns null, so
     * callers can embed it in a single log line.
     */
    public static String stackTraceToString(Throwable e) {
        String s = Log.getStackTraceString(e);
        if (s != null) {
            if (s.length() > 200)
                s = s.substring(0, 200);
        } else
            s = "";
        return s;
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(buildTag(tag), msg);
            // The file tag gets a level prefix, so a debug call with tag "Zip" is written as
            // "[ApkPatch-/D-Zip]" while logcat sees the tag "ApkPatch-Zip".
            writeToLogFile("/D-" + tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) {
            Log.i(buildTag(tag), msg);
            writeToLogFile("/I-" + tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (debugEnabled) {
            Log.w(buildTag(tag), msg);
            writeToLogFile("/W-" + tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (debugEnabled) {
            Log.e(buildTag(tag), msg);
            writeToLogFile("/E-" + tag, msg);
        }
    }

    public static void writeToLogFile(String tag, String msg) {
        logToFile(tag, "apkpatch.log", msg);
    }

    /**
     * fileName is resolved inside StorageUtils.getLogDir; the line written is the timestamp, the
     * bracketed tag and the message.
     */
    public static void logToFile(String tag, String fileName, String msg) {
        if (enabled)
            writeFile(formatTimestamp() + " [" + buildTag(tag) + "] " + msg, fileName, true);
    }

    public static void writeFile(String text, String fileName, boolean append) {
        BufferedWriter writer = null;
        try {
            String dir = StorageUtils.getLogDir();
            // If no log directory could be resolved, the line is dropped after a logcat error.
            if (TextUtils.isEmpty(dir)) {
                Log.e("ApkPatchLog", "writeToFile, logDir=" + dir);
                return;
            } else {
                if (!(new File(dir)).exists()) {
                    (new File(dir)).mkdirs();
                }

                String absFileName = dir + File.separator + fileName;
                writer = new BufferedWriter(new FileWriter(absFileName, append));

                // Each line ends with CRLF and is flushed before close.
                writer.write(text + "\r\n");
                writer.flush();
            }
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is not an Exception, so it needs its own handler; in either case
            // that line is lost and the caller continues.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
