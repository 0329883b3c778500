package com.tencent.huanji.localres.callback;

import com.tencent.huanji.localres.model.LocalApkInfo;

/**
 * No-op ApkLoaderCallback, to override just the calls needed.
 */
public class LocalResCallback implements ApkLoaderCallback {
    @Override
    public void onApkAdded(LocalApkInfo apk) {
    }

    @Override
    public void onActionResult(int actionId, String filePath, LocalApkInfo apk) {
    }

    @Override
    public void onScanFinished(int result) {
    }
}
