/*
 * One-shot listener: when the installed APK list arrives, it hands the list to ApkResultRunnable
 * on a worker thread. It then unregisters the owner's callback field, which holds this same
 * instance, so later list loads are not handled.
 */
package com.tencent.huanji.module.task.startup;

import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.localres.EmptyApkChangeListener;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.util.List;

class ApkCallback extends EmptyApkChangeListener {

    final LocalAppsLoadTask owner;

    ApkCallback(LocalAppsLoadTask localAppsLoadTask) {
        super();
        owner = localAppsLoadTask;
    }

    @Override
    public void onApkListLoaded(List<LocalApkInfo> infoList) {
        TemporaryThreadManager.get().start(new ApkResultRunnable(this, infoList));
        // Unregistering comes after the handoff, so this delivery is still processed.
        ApkManager.getInstance().unRegisterApkCallback(owner.callback);
    }
}
