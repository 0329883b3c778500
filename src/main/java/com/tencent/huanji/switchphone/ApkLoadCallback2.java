/*
 * When onApkListLoaded delivers a list, posts an ApkListUpdateTask to the main handler, so the
 * adapter is changed on the main thread rather than on the calling thread.
 */
package com.tencent.huanji.switchphone;

import com.tencent.huanji.localres.EmptyApkChangeListener;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.utils.HandlerUtils;

import java.util.List;

class ApkLoadCallback2 extends EmptyApkChangeListener {
    final SPApkAdapterNew adapter;

    ApkLoadCallback2(SPApkAdapterNew adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onApkListLoaded(List<LocalApkInfo> list) {
        HandlerUtils.getMainHandler().post(new ApkListUpdateTask(this, list));
    }
}
