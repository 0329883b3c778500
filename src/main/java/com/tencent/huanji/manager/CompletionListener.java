/*
 * Callback with a single method, onDone, and no arguments.
 */
package com.tencent.huanji.manager;

public interface CompletionListener {
    void onDone();
}
