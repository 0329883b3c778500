/*
 * Handles clicks on a download row's button by passing a task to adapter.updateButton, choosing
 * between the proxy's current copy and the task captured when the row was bound. getStInfo builds
 * the click's report status and action id from the captured task's app state.
 */
package com.tencent.huanji.adapter;

import android.view.View;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.component.listener.ClickAdapter;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.st.page.STInfoUtils;
import com.tencent.huanji.st.page.STInfoV2;

class DownloadActionListener extends ClickAdapter {

    DownloadActionListener(DownloadInfoMultiAdapter parent, DownloadTask task, DownloadItemHolder holder, STInfoV2 stInfo, int position) {
        this.adapter = parent;
        this.task = task;
        this.holder = holder;
        this.stInfo = stInfo;
        this.position = position;
    }

    final DownloadInfoMultiAdapter adapter;
    final DownloadTask task;
    final DownloadItemHolder holder;
    final STInfoV2 stInfo;
    final int position;

    @Override
    public void onViewClick(View view) {
        // The proxy's copy is looked up by taskKey. It is used only when it exists and is not
        // active; otherwise the captured task is used.
        DownloadTask latestTask = DownloadProxy.getInstance().getTask(this.task.taskKey);
        if (latestTask != null && !latestTask.isActive()) {
            adapter.updateButton(this.holder.downloadButton, latestTask);
        } else {
            adapter.updateButton(this.holder.downloadButton, this.task);
        }
    }

    @Override
    public STInfoV2 getStInfo() {
        if (this.stInfo != null) {
            // Both the status and the action id come from the captured task, not from the proxy's
            // latest copy.
            AppConst.AppState state = AppModelFactory.getAppState(task, true, true);
            this.stInfo.status = STInfoUtils.getStatusForModel(state, null);
            this.stInfo.actionId = STInfoUtils.stateToCode(state);
            // For action ids 305 and 500, a position that the adapter reports as already handled
            // overrides the status with "01".
            if ((this.stInfo.actionId == 305 || this.stInfo.actionId == 500) && this.adapter.isPositionHandled(this.position, this.task)) {
                this.stInfo.status = "01";
            }
        }
        return this.stInfo;
    }
}
