/*
 * Receives the loaded APK list from the local-resource listener and posts it to the main handler
 * as a FilterAppsTask, which fills the adapter's type-16 row.
 */
package com.tencent.huanji.switchphone;

import com.tencent.huanji.localres.EmptyApkChangeListener;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.utils.HandlerUtils;

import java.util.List;

class ApkLoadCallback extends EmptyApkChangeListener {
    final SelectAdapter adapter;

    ApkLoadCallback(SelectAdapter selectAdapter) {
        this.adapter = selectAdapter;
    }

    @Override
    public void onApkListLoaded(List<LocalApkInfo> list) {
        HandlerUtils.getMainHandler().post(new FilterAppsTask(this, list));
    }
}
