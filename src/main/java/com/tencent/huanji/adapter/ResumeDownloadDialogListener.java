/*
 * One-button dialog callback that starts the task's download by its key through DownloadProxy;
 * cancelling does nothing.
 */
package com.tencent.huanji.adapter;

import com.tencent.huanji.AppConst.OneBtnDialogInfo;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.manager.DownloadProxy;

class ResumeDownloadDialogListener extends OneBtnDialogInfo {

    final DownloadTask task;

    final DownloadInfoMultiAdapter adapter;

    ResumeDownloadDialogListener(DownloadInfoMultiAdapter downloadInfoMultiAdapter, DownloadTask downloadTask) {
        this.adapter = downloadInfoMultiAdapter;
        this.task = downloadTask;
    }

    @Override
    public void onBtnClick() {
        // Only the task key is read, with false as the second argument; the adapter reference is
        // unused.
        DownloadProxy.getInstance().startDownload(this.task.taskKey, false);
    }

    @Override
    public void onCancell() {
    }
}
