/*
 * Download button listener for a recommended-app row. A new download task goes to
 * DownloadEventHandler.refreshDownload, and each state change reports a key built from "04_" and
 * the row's app index, with action 200 and an empty second value.
 */
package com.tencent.huanji.adapter;

import android.view.View;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.component.EmptyDownloadButtonListener;
import com.tencent.huanji.download.DownloadEventHandler;
import com.tencent.huanji.download.DownloadTask;

class RmdFinishListener extends EmptyDownloadButtonListener {

    RmdFinishListener(RMDPhoneFinishAdapterV2 parent, int position) {
        this.adapter = parent;
        this.position = position;
    }

    final RMDPhoneFinishAdapterV2 adapter;
    final int position;

    @Override
    public void onDownloadTask(DownloadTask task) {
        DownloadEventHandler.getInstance().refreshDownload(task);
    }

    @Override
    public void onStateChanged(View view, AppConst.AppState state) {
        // 索引排除标题头数量
        String status = this.adapter.buildStatKey("04_", this.adapter.appIndex(this.position));
        this.adapter.reportStat(status, "", 200);
    }
}
