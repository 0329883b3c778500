/*
 * Listens for the local APK list to finish loading. Once recommendation data is ready, it
 * unregisters the activity's APK callback, so later loads no longer reach it.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.localres.EmptyApkChangeListener;
import com.tencent.huanji.localres.model.LocalApkInfo;

import java.util.List;

class ApkCallbackAdapter extends EmptyApkChangeListener {
    final SelectItemsActivity outerActivity;

    ApkCallbackAdapter(SelectItemsActivity activity) {
        this.outerActivity = activity;
    }

    /**
     * If recommendation data is not ready yet, the callback stays registered and the next list
     * load checks again.
     */
    public void onApkListLoaded(List<LocalApkInfo> list) {
        if (ApkManager.getInstance().isAppRecommendDataReady()) {
            ApkManager.getInstance().unRegisterApkCallback(this.outerActivity.apkCallback);
        }
    }
}
