package com.tencent.yybsdk.apkpatch;

import android.content.Context;

/**
 * Holds the application context for the patch SDK's helpers; set once by whoever starts the SDK.
 */
public class ContextHolder {
    private static final ContextHolder instance = new ContextHolder();
    private Context context;

    public static ContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** Whether a failed merge may pass on a later try: only when the output could not be written (-2). */
    public boolean shouldRetry(int errorCode) {
        return errorCode == -2;
    }
}
