package com.tencent.huanji.module;

import com.tencent.huanji.module.callback.AppDetailCallback;
import com.tencent.huanji.module.callback.CallbackHelper;
import com.tencent.huanji.protocol.jce.AppSimpleDetail;

/**
 * Passes a simple app detail reply (the first detail, maybe null) to one callback.
 */
class AppSimpleDetailSuccessNotifier implements CallbackHelper.Caller<AppDetailCallback> {
    final AppSimpleDetailEngine engine;
    final int seq;
    final AppSimpleDetail detail;

    AppSimpleDetailSuccessNotifier(AppSimpleDetailEngine engine, int seq, AppSimpleDetail detail) {
        this.engine = engine;
        this.seq = seq;
        this.detail = detail;
    }

    @Override
    public void call(AppDetailCallback callback) {
        callback.onAppDetail(seq, 0, detail);
    }
}
