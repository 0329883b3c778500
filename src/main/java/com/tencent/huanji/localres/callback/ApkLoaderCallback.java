package com.tencent.huanji.localres.callback;

import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.module.callback.ActionCallback;

/**
 * Results of the local APK file scan: one call per APK found, one per state change of a found
 * file, and one when the scan ends (result 0 on success).
 */
public interface ApkLoaderCallback extends ActionCallback {
    void onApkAdded(LocalApkInfo apk);

    void onActionResult(int actionId, String filePath, LocalApkInfo apk);

    void onScanFinished(int result);
}
