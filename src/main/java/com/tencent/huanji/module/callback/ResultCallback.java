/*
 * Declares one callback that reports a result as two ints.
 */
package com.tencent.huanji.module.callback;

public interface ResultCallback extends ActionCallback {
    void onResult(int i, int i2);
}
