/*
 * Carries the outcome of one service action (action id, APK path, and parsed info or null) so
 * LocalApkManager.notifyAction can broadcast it. call casts each registered listener to
 * LocalResCallback and forwards to onActionResult.
 */
package com.tencent.huanji.localres.model;

import com.tencent.huanji.localres.callback.LocalResCallback;
import com.tencent.huanji.module.callback.CallbackHelper;

class ActionCallback2 implements CallbackHelper.Caller {
    final int actionId;
    final LocalApkInfo apk;
    final String filePath;
    final LocalApkManager manager;

    ActionCallback2(LocalApkManager manager, int actionId, String filePath, LocalApkInfo apk) {
        this.manager = manager;
        this.actionId = actionId;
        this.filePath = filePath;
        this.apk = apk;
    }

    @Override
    public void call(Object obj) {
        dispatch((LocalResCallback) obj);
    }

    public void dispatch(LocalResCallback callback) {
        callback.onActionResult(this.actionId, this.filePath, this.apk);
    }
}
