package com.tencent.huanji.utils;

import android.content.Context;

/**
 * Does the slow first-time work of a switch ahead of time, off the UI thread.
 */
public class WarmupUtils {

    /** Creates the folder received apps go to and loads the package list once. */
    public static void warmup(Context context) {
        StorageUtils.getTempDir();
        context.getPackageManager().getInstalledPackages(0);
    }
}
