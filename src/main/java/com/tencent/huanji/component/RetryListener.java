package com.tencent.huanji.component;

/** Answer to a retry prompt: try again, or give up. */
public interface RetryListener {
    void onRetry();

    void onCancel();
}
