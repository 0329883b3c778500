/*
 * Runs LocalApkManager.clearDirs on a worker thread for one source mask, where bit 1 selects
 * internal and bit 2 external directories.
 */
package com.tencent.huanji.localres.model;

class CacheClearTask implements Runnable {
    final com.tencent.huanji.localres.model.LocalApkManager manager;
    final int source;

    CacheClearTask(com.tencent.huanji.localres.model.LocalApkManager manager, int source) {
        this.manager = manager;
        this.source = source;
    }

    public void run() {
        this.manager.clearDirs(this.source);
    }
}
