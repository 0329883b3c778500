/*
 * Startup task that initializes the download SDK with the application, registers DownloadTable
 * with it, and then initializes DownloadProxy. Any exception ends the task through onTaskError
 * instead of onTaskFinished.
 */
package com.tencent.huanji.module.task.startup;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.db.table.DownloadTable;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.module.task.AbstractTask;

public class DownloadInitTask extends AbstractTask {

    @Override
    public boolean execute() throws Exception {
        com.tencent.downloadsdk.DownloadManager.getInstance().initDownloader(AstApp.getInstance());
        com.tencent.downloadsdk.DownloadManager.getInstance().setEntrustTable2(6, new Class[]{DownloadTable.class});
        
        DownloadProxy.getInstance().init();
        return true;
    }

}
