/*
 * Posted after a failed bindService so LocalApkManager retries binding on the main looper 500 ms
 * later.
 */
package com.tencent.huanji.localres.model;

class RebindTask implements Runnable {
    final LocalApkManager manager;

    RebindTask(LocalApkManager manager) {
        this.manager = manager;
    }

    public void run() {
        this.manager.bindInfoService();
    }
}
