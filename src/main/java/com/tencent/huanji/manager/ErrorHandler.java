package com.tencent.huanji.manager;

import android.util.Log;

/**
 * Called where a view fails to build (mostly out of memory): notes it and gives memory back.
 */
public class ErrorHandler {

    private static final ErrorHandler instance = new ErrorHandler();

    public static ErrorHandler getInstance() {
        return instance;
    }

    public void handleError() {
        Runtime runtime = Runtime.getRuntime();
        Log.w("ErrorHandler", "view failed to build; memory used " + (runtime.totalMemory() - runtime.freeMemory()) / 1024 + " KB of " + runtime.maxMemory() / 1024 + " KB");
        System.gc();
    }
}
