/*
 * Wraps one newly received APK so LocalApkManager.notifyApkAdded can broadcast it. call casts each
 * registered listener to LocalResCallback, so a listener of another type throws
 * ClassCastException, then passes the APK to onApkAdded.
 */
package com.tencent.huanji.localres.model;

import com.tencent.huanji.localres.callback.LocalResCallback;
import com.tencent.huanji.module.callback.CallbackHelper;

class ApkAddedCallback implements CallbackHelper.Caller {
    final com.tencent.huanji.localres.model.LocalApkInfo apk;
    final com.tencent.huanji.localres.model.LocalApkManager manager;

    ApkAddedCallback(com.tencent.huanji.localres.model.LocalApkManager manager, com.tencent.huanji.localres.model.LocalApkInfo apk) {
        this.manager = manager;
        this.apk = apk;
    }

    @Override
    public void call(Object obj) {
        dispatch((LocalResCallback) obj);
    }

    public void dispatch(LocalResCallback callback) {
        callback.onApkAdded(this.apk);
    }
}
