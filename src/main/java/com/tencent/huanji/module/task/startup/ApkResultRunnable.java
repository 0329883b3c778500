/*
 * Runnable that carries the loaded APK list from ApkCallback and passes it, with the flag true, to
 * a fresh LocalApkInfoHandler on the thread it runs on.
 */
package com.tencent.huanji.module.task.startup;

import com.tencent.huanji.module.LocalApkInfoHandler;

import java.util.List;

class ApkResultRunnable implements java.lang.Runnable {

    final ApkCallback owner;
    final List apkList;

    ApkResultRunnable(ApkCallback apkCallback, List list) {
        super();
        this.owner = apkCallback;
        this.apkList = list;
    }

    @Override
    public void run() {
        new LocalApkInfoHandler().handle(this.apkList, true);
    }
}
