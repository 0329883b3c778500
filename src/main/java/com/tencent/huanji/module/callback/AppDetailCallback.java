/*
 * Declares the two outcomes a listener gets for an app-detail request: a detail struct with two
 * ints, or an error with two ints.
 */
package com.tencent.huanji.module.callback;

import com.tencent.huanji.protocol.jce.AppSimpleDetail;

public interface AppDetailCallback extends ActionCallback {
    void onAppDetail(int i, int i2, AppSimpleDetail appSimpleDetail);

    void onError(int i, int i2);
}
