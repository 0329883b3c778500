/*
 * Builds a two-button reminder dialog for one task and shows it on the top activity. The cancel
 * button is on the left, and the right button leads to the pause handled in
 * PauseRemindDialogListener.
 */
package com.tencent.huanji.download.manager;

import android.content.Context;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.component.dialog.DialogHelper;
import com.tencent.huanji.download.DownloadTask;

class PauseRemindDialogTask implements Runnable
{
    final DownloadProxy proxy;
    final DownloadTask task;

    PauseRemindDialogTask(final DownloadProxy proxy, final DownloadTask task) {
        this.proxy = proxy;
        this.task = task;
    }

    @Override
    public void run() {
        final PauseRemindDialogListener dInfo = new PauseRemindDialogListener(this);
        dInfo.titleRes = AstApp.getApp().getString(R.string.dialog_continue_download_title);
        dInfo.contentRes = AstApp.getApp().getString(R.string.download_pause_remind_tip);
        dInfo.rBtnTxtRes = AstApp.getApp().getString(R.string.dialog_continue_download_rbtnres);
        dInfo.lBtnTxtRes = AstApp.getApp().getString(R.string.cancel);
        // A new dialog is created on every run and replaces proxy.pauseDialog, unlike the continue
        // dialog, which is cached.
        this.proxy.pauseDialog = DialogHelper.createDialog((Context) AstApp.getTopActivity(), dInfo);
        // The dialog is shown only when it was created and its owner activity is not finishing.
        if (this.proxy.pauseDialog != null && !this.proxy.pauseDialog.getOwnerActivity().isFinishing()) {
            this.proxy.pauseDialog.show();
        }
    }
}
