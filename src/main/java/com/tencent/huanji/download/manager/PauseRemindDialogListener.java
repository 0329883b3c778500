/*
 * Handles clicks on the pause-reminder dialog built by PauseRemindDialogTask. Only the right
 * button acts: for a task that is not installed, it parks the task as PAUSED awaiting Wi-Fi, saves
 * it, posts message 1005 and pauses it in the SDK. The left button and cancel do nothing.
 */
package com.tencent.huanji.download.manager;

import com.tencent.downloadsdk.DownloadManager;
import com.tencent.huanji.AppConst;
import com.tencent.huanji.download.SimpleDownloadInfo;

class PauseRemindDialogListener extends AppConst.TwoBtnDialogInfo
{
    final PauseRemindDialogTask parent;

    PauseRemindDialogListener(final PauseRemindDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onLeftBtnClick() {
    }

    @Override
    public void onRightBtnClick() {
        // Installed tasks, and tasks in states other than the four listed, are left untouched.
        if (!this.parent.task.isInstalled()) {
            if (this.parent.task.downloadState == SimpleDownloadInfo.DownloadState.USER_PAUSED || this.parent.task.downloadState == SimpleDownloadInfo.DownloadState.PAUSED || this.parent.task.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING || this.parent.task.downloadState == SimpleDownloadInfo.DownloadState.QUEUING) {
                this.parent.task.downloadState = SimpleDownloadInfo.DownloadState.PAUSED;
                this.parent.task.uiType = SimpleDownloadInfo.UIType.WISE_NO_WIFI_BOOKING_DOWNLOAD;
                DownloadProxy.getInstance().saveTask(this.parent.task);
                // Message 1005 with the task key goes to uiHandler before the SDK pause is issued.
                this.parent.proxy.uiHandler.sendMessage(this.parent.proxy.uiHandler.obtainMessage(1005, this.parent.task.taskKey));
                DownloadManager.getInstance().pauseTask(this.parent.task.getSdkType(), this.parent.task.taskKey);
            }
        }
    }

    @Override
    public void onCancell() {
    }
}
