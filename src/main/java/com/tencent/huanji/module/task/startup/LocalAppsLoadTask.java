/*
 * Starts loading installed apps, with ApkCallback registered to receive the list, and schedules
 * ApkManager initialization 4 seconds later.
 */
package com.tencent.huanji.module.task.startup;

import com.tencent.huanji.localres.ApkChangeListener;
import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.module.task.AbstractTask;
import com.tencent.huanji.utils.TemporaryThreadManager;

public class LocalAppsLoadTask extends AbstractTask {

    ApkChangeListener callback = new ApkCallback(this);

    @Override
    public boolean execute() throws Exception {
        // Registering before loading lets a list delivered during loadInstalledAppInfos reach the
        // callback.
        ApkManager.getInstance().registerApkCallback(callback);
        ApkManager.getInstance().loadInstalledAppInfos();
        TemporaryThreadManager.get().startDelayed(new ApkInitRunnable(this), 4000L);
        // Returns true before the list arrives, so dependents are released before local apps are
        // handled.
        return true;
    }
}
