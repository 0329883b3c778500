/*
 * App-side settings that Environment2 forwards to. isEnabled, reset and isTestMode default to
 * true, no-op and false.
 */
package com.tencent.huanji.protocol.environment;

import android.content.Context;

public abstract class AppEnvironment {
    public abstract Context getContext();

    public abstract int getChannelId();

    public boolean isEnabled() {
        return true;
    }

    public abstract long getCacheExpireSeconds();

    public abstract long getTimeoutSeconds();

    public void reset() {
    }

    public boolean isTestMode() {
        return false;
    }
}
