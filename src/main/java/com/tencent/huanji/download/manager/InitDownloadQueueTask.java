/*
 * Sets up the proxy's install and uninstall dialog manager, with waiting enabled, and its download
 * task queue, then runs the queue on a new background thread.
 */
package com.tencent.huanji.download.manager;

class InitDownloadQueueTask implements Runnable
{
    final DownloadProxy proxy;
    
    InitDownloadQueueTask(final DownloadProxy proxy) {
        this.proxy = proxy;
    }
    
    @Override
    public void run() {
        this.proxy.dialogManager = new InstallUninstallDialogManager();
        this.proxy.dialogManager.setNeedWait(true);
        this.proxy.taskQueue = new DownloadProxy.DownloadTaskQueue(this.proxy);
        // The dialog manager is assigned before the queue thread starts, so the thread sees it
        // already in place.
        final Thread thread = new Thread(this.proxy.taskQueue);
        thread.setName("Thread_DownloadProxy");
        thread.start();
    }
}
