// Stand-in for com.tencent.debug.logging.util.Logger, the maker's debug logger (not available).
// Written from its callers (apkinfo/comment/reader/ApkCommentReader); writes to android.util.Log.
package com.tencent.debug.logging.util;

import android.util.Log;

public class Logger {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
