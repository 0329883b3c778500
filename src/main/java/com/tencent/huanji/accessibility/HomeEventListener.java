package com.tencent.huanji.accessibility;

/**
 * Callbacks run on the thread that delivers the broadcast.
 */
public interface HomeEventListener {
    public void onHomeKey();
    public void onRecentApps();
}
