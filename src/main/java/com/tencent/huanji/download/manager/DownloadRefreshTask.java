/*
 * Refreshes the proxy's tasks, then sends empty messages 1230 and 1990 to the main handler, in
 * that order, once the refresh call returns.
 */
package com.tencent.huanji.download.manager;

import com.tencent.huanji.AstApp;

class DownloadRefreshTask implements Runnable
{
    final DownloadProxy proxy;

    DownloadRefreshTask(final DownloadProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        this.proxy.refreshTasks();
        AstApp.getApp().getMainHandler().sendEmptyMessage(1230);
        AstApp.getApp().getMainHandler().sendEmptyMessage(1990);
    }
}
