/*
 * Handles the delete click on a download row. When a task is set, it shows a two-button
 * confirmation dialog and reports that the dialog appeared. The removal itself happens only
 * through the DeleteConfirmDialogInfo callbacks. The dialog's title, content and right-button text
 * come from string resources. getStInfo marks the report info given at construction with status
 * "03" and action 200 before returning it.
 */
package com.tencent.huanji.adapter;

import android.view.View;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.R;
import com.tencent.huanji.component.dialog.DialogHelper;
import com.tencent.huanji.component.listener.ClickAdapter;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoV2;

class DeleteClickListener extends ClickAdapter {

    DeleteClickListener(DownloadInfoMultiAdapter parent, DownloadTask task, STInfoV2 stInfo) {
        this.adapter = parent;
        this.downloadInfo = task;
        this.stInfo = stInfo;
    }

    final DownloadInfoMultiAdapter adapter;
    final DownloadTask downloadInfo;
    final STInfoV2 stInfo;

    @Override
    public void onViewClick(View view) {
        if (this.downloadInfo != null) {
            AppConst.TwoBtnDialogInfo dialogInfo = new DeleteConfirmDialogInfo(this);
            dialogInfo.titleRes = this.adapter.context.getResources().getString(R.string.downloaded_delete_confirm_title);
            dialogInfo.contentRes = this.adapter.context.getResources().getString(R.string.downloaded_delete_confirm);
            dialogInfo.rBtnTxtRes = this.adapter.context.getResources().getString(R.string.downloaded_delete_confirm_btn);
            DialogHelper.showDialog(dialogInfo);

            // This click reports code "13_000"; the left button later reports "13_001" and
            // DeleteTask reports "13_002".
            STInfoV2 reportInfo = new STInfoV2(2024, "13_000", 0, "-1", 100);
            STReporter.reportPage(reportInfo);
        }
    }

    @Override
    public STInfoV2 getStInfo() {
        // The info object passed in is changed in place, so other holders of it see the new
        // status; a null info is returned as null.
        if (this.stInfo != null) {
            this.stInfo.status = "03";
            this.stInfo.actionId = 200;
        }
        return this.stInfo;
    }
}
