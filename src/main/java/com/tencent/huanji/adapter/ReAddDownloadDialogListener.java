/*
 * Dialog callbacks whose right button acts in one of two ways: if constructed with install true,
 * it asks for the task's APK to be installed; otherwise it discards the task, refreshes it as
 * failed and shows a toast. The left button and cancel do nothing.
 */
package com.tencent.huanji.adapter;

import android.widget.Toast;

import com.tencent.huanji.AppConst.TwoBtnDialogInfo;
import com.tencent.huanji.R;
import com.tencent.huanji.download.DownloadEventHandler;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.manager.DownloadProxy;

class ReAddDownloadDialogListener extends TwoBtnDialogInfo {

    final boolean install;

    final DownloadTask task;

    final DownloadInfoMultiAdapter adapter;

    ReAddDownloadDialogListener(DownloadInfoMultiAdapter downloadInfoMultiAdapter, boolean install, DownloadTask downloadTask) {
        this.adapter = downloadInfoMultiAdapter;
        this.install = install;
        this.task = downloadTask;
    }

    @Override
    public void onLeftBtnClick() {
    }

    @Override
    public void onRightBtnClick() {
        if (this.install) {
            DownloadEventHandler.getInstance().installApkIfNeeded(this.task);
        } else {
            // The response is cleared and the state set to FAIL before the task is deleted and
            // passed to refreshDownload.
            this.task.response = null;
            this.task.downloadState = SimpleDownloadInfo.DownloadState.FAIL;
            DownloadProxy.getInstance().deleteDownload(this.task.taskKey);
            DownloadEventHandler.getInstance().refreshDownload(this.task);
            // This toast is not inside a try block, so an exception here leaves the click handler.
            Toast.makeText(this.adapter.context, this.adapter.context.getResources().getString(R.string.down_add_tips), 0).show();
        }
    }

    @Override
    public void onCancell() {
    }
}
