/*
 * Declares three result shapes a listener may get: an app detail or a string, each tagged with two
 * ints and two bytes, or a bare pair of ints.
 */
package com.tencent.huanji.module.callback;

import com.tencent.huanji.protocol.jce.AppSimpleDetail;

public interface AppDetailStatusCallback extends ActionCallback {
    void onAppDetailResult(int i, int i2, byte b, byte b2, AppSimpleDetail appSimpleDetail);

    void onResult(int i, int i2);

    void onStringResult(int i, int i2, byte b, byte b2, String str);
}
