/*
 * Lazily fills the static WiseDownloadService.currentInstance with the WiseDownloadManager
 * singleton, skips the lookup once it is set, and prints rather than rethrows an OutOfMemoryError
 * raised while doing so.
 */
package com.tencent.huanji.module.wisedownload;

class ServiceInitTask implements Runnable {
    ServiceInitTask(WiseDownloadService service) {
        this.service = service;
    }

    @Override
    public void run()
    {
        try {
            if (WiseDownloadService.currentInstance == null) {
                WiseDownloadService.currentInstance = WiseDownloadManager.getInstance();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    final WiseDownloadService service;
}
