/*
 * Declares the single method through which a listener receives an AppRecomCardResponse together
 * with two ints.
 */
package com.tencent.huanji.module.callback;

import com.tencent.huanji.protocol.jce.AppRecomCardResponse;

public interface AppRecomCardCallback extends ActionCallback {
    void onAppRecomCard(int i, int i2, AppRecomCardResponse appRecomCardResponse);
}
