/*
 * Runnable that initializes ApkManager with the application instance; LocalAppsLoadTask schedules
 * it 4000 ms after its own execute.
 */
package com.tencent.huanji.module.task.startup;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.localres.ApkManager;

class ApkInitRunnable implements java.lang.Runnable {

    final LocalAppsLoadTask owner;

    ApkInitRunnable(LocalAppsLoadTask localAppsLoadTask) {
        this.owner = localAppsLoadTask;
    }

    @Override
    public void run() {
        ApkManager.getInstance().init(AstApp.getInstance());
    }

}
