package com.tencent.huanji.module;

import com.tencent.huanji.module.callback.AppDetailCallback;
import com.tencent.huanji.module.callback.CallbackHelper;

/**
 * Passes the error code of a failed simple app detail request to one callback.
 */
class AppSimpleDetailFailureNotifier implements CallbackHelper.Caller<AppDetailCallback> {
    final AppSimpleDetailEngine engine;
    final int seq;
    final int errorCode;

    AppSimpleDetailFailureNotifier(AppSimpleDetailEngine engine, int seq, int errorCode) {
        this.engine = engine;
        this.seq = seq;
        this.errorCode = errorCode;
    }

    @Override
    public void call(AppDetailCallback callback) {
        callback.onError(seq, errorCode);
    }
}
