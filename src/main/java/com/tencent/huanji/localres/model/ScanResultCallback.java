/*
 * Carries a scan's final result code from notifyScanResult to each registered LocalResCallback,
 * which receives it in onScanFinished after call casts the listener.
 */
package com.tencent.huanji.localres.model;

import com.tencent.huanji.localres.callback.LocalResCallback;
import com.tencent.huanji.module.callback.CallbackHelper;

class ScanResultCallback implements CallbackHelper.Caller {
    final int result;
    final LocalApkManager manager;

    ScanResultCallback(LocalApkManager manager, int result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public void call(Object obj) {
        dispatch((LocalResCallback) obj);
    }

    public void dispatch(LocalResCallback callback) {
        callback.onScanFinished(this.result);
    }
}
