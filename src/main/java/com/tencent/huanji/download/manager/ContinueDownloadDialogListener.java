/*
 * Handles clicks on the continue-download dialog built by ContinueDownloadDialogTask, working
 * through that task's list and its proxy. The left button resumes eligible tasks. The right button
 * and a cancel both post message 1005 for each task that is paused. Each click is reported as page
 * 204501 with action 200, using the top activity's page id or 2000 when there is none.
 */
package com.tencent.huanji.download.manager;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.LogUtil;

import java.util.ArrayList;

class ContinueDownloadDialogListener extends AppConst.TwoBtnDialogInfo
{
    /**
     * Source of the task list and of the proxy used for resuming and for messages.
     */
    final ContinueDownloadDialogTask parent;
    
    ContinueDownloadDialogListener(final ContinueDownloadDialogTask parent) {
        this.parent = parent;
    }
    
    @Override
    public void onLeftBtnClick() {
        STReporter.reportPage(new STInfoV2(204501, "01_001", (AstApp.getTopActivity() != null) ? AstApp.getTopActivity().getActivityPageId() : 2000, "-1", 200));
        for (final DownloadTask task : (ArrayList<DownloadTask>) this.parent.taskList) {
            if (task != null) {
                // Only tasks in INIT, FAIL, PAUSED or USER_PAUSED are resumed. A task that is
                // downloading, queuing or in any other state is skipped, and null entries are
                // skipped as well.
                if (task.downloadState != SimpleDownloadInfo.DownloadState.INIT && task.downloadState != SimpleDownloadInfo.DownloadState.FAIL && task.downloadState != SimpleDownloadInfo.DownloadState.PAUSED) {
                    if (task.downloadState != SimpleDownloadInfo.DownloadState.USER_PAUSED) {
                        continue;
                    }
                }
                // The UI type is reset to NORMAL and saved before resumeTask, so the resumed task
                // no longer carries the UI type it had before.
                task.uiType = SimpleDownloadInfo.UIType.NORMAL;
                DownloadProxy.getInstance().saveTask(task);
                this.parent.proxy.resumeTask(task);
            }
        }
    }
    
    @Override
    public void onRightBtnClick() {
        STReporter.reportPage(new STInfoV2(204501, "02_001", (AstApp.getTopActivity() != null) ? AstApp.getTopActivity().getActivityPageId() : 2000, "-1", 200));
        LogUtil.info("DownloadTag", "*** onRightBtnClick ***");
        // The right button is labelled cancel: the tasks are left as they are, as on cancel.
        onCancell();
    }
    
    @Override
    public void onCancell() {
        LogUtil.info("DownloadTag", "*** onCancell ***");
        // Each PAUSED or USER_PAUSED task's key is posted to uiHandler as message 1005. Tasks in
        // other states get no message.
        for (final DownloadTask task : (ArrayList<DownloadTask>) this.parent.taskList) {
            if (task.downloadState == SimpleDownloadInfo.DownloadState.PAUSED || task.downloadState == SimpleDownloadInfo.DownloadState.USER_PAUSED) {
                this.parent.proxy.uiHandler.sendMessage(this.parent.proxy.uiHandler.obtainMessage(1005, task.taskKey));
            }
        }
    }
}
