package com.tencent.huanji.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.module.callback.ActionCallback;

/**
 * Receives the reply to a recycling offer request: the response on success, the error code on
 * failure.
 */
public interface AppListCallback extends ActionCallback {
    void onRequestSucceed(int seq, JceStruct request, JceStruct response);

    void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response);
}
