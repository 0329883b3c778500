/*
 * Callback that reports when a loading phase starts or ends.
 */
package com.tencent.huanji.activity;

public interface LoadingStateListener {
    /**
     * True means loading has begun; false means it has finished.
     */
    void onLoadingChanged(boolean z);
}
