/*
 * Declares struct results as a pair of JceStructs, tagged either by two ints or by a single int.
 */
package com.tencent.huanji.module.callback;

import com.qq.taf.jce.JceStruct;

public interface JceStructCallback extends ActionCallback {
    void onStructResult(int i, int i2, JceStruct jceStruct, JceStruct jceStruct2);

    void onStructResultById(int i, JceStruct jceStruct, JceStruct jceStruct2);
}
