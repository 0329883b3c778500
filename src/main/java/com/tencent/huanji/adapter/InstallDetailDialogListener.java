/*
 * Dialog callbacks for one download task, and only the right button acts. If the task has no URLs
 * or a zero size, it sends event 1009 and asks again for the app's details. Otherwise it discards
 * the task, refreshes it as failed and shows a toast. The left button and cancel do nothing.
 */
package com.tencent.huanji.adapter;

import android.widget.Toast;

import com.tencent.huanji.AppConst.TwoBtnDialogInfo;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.download.DownloadEventHandler;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.event.EventDispatcher;
import com.tencent.huanji.protocol.jce.AppDetailParam;

import java.util.ArrayList;

class InstallDetailDialogListener extends TwoBtnDialogInfo {

    final DownloadTask task;

    final DownloadInfoMultiAdapter adapter;

    InstallDetailDialogListener(DownloadInfoMultiAdapter downloadInfoMultiAdapter, DownloadTask downloadTask) {
        this.adapter = downloadInfoMultiAdapter;
        this.task = downloadTask;
    }

    @Override
    public void onLeftBtnClick() {
    }

    @Override
    public void onRightBtnClick() {
        if (this.task != null) {
            if (this.task.apkUrlList.size() <= 0 || this.task.fileSize == 0) {
                // Not enough data to restart the download: request the app details again
                EventDispatcher eventDispatcher = AstApp.getApp().getEventDispatcher();
                // Event 1009 carries the task to the dispatcher before the detail request is sent.
                eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1009, this.task));
                // With no detail engine the event is still sent, but no request goes out.
                if (this.adapter.appDetailEngine != null) {
                    ArrayList arrayList = new ArrayList();
                    AppDetailParam appDetailParam = new AppDetailParam();
                    appDetailParam.packageName = this.task.packageName;
                    arrayList.add(appDetailParam);
                    // The returned id overwrites any earlier appDetailRequestId on the adapter.
                    this.adapter.appDetailRequestId = this.adapter.appDetailEngine.sendRequest(arrayList);
                }
            } else {
                // The response is cleared and the state set to FAIL before the task is deleted and
                // passed to refreshDownload.
                this.task.response = null;
                this.task.downloadState = SimpleDownloadInfo.DownloadState.FAIL;
                DownloadProxy.getInstance().deleteDownload(this.task.taskKey);
                DownloadEventHandler.getInstance().refreshDownload(this.task);
                // A failure while showing the toast is caught and printed, so the deletion and
                // refresh above still stand.
                try {
                    Toast.makeText(this.adapter.context, this.adapter.context.getResources().getString(R.string.down_add_tips), 0).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCancell() {
    }
}
