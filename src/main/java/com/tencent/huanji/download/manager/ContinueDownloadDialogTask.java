/*
 * Builds and shows a two-button dialog that offers to continue the listed downloads. The content
 * shows fileSize formatted with TrafficFormatter. Clicks are handled by
 * ContinueDownloadDialogListener, which reads taskList and proxy from this object. The dialog is
 * cached on the proxy, and each show is reported as page 204501 with action 100.
 */
package com.tencent.huanji.download.manager;

import android.content.Context;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.component.dialog.DialogHelper;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.TrafficFormatter;

import java.util.ArrayList;

class ContinueDownloadDialogTask implements Runnable
{
    final DownloadProxy proxy;
    /**
     * Raw list, which the listener casts to a list of DownloadTask.
     */
    final ArrayList taskList;
    /**
     * Size passed to TrafficFormatter.format with argument 1 for the dialog text.
     */
    final long fileSize;
    
    ContinueDownloadDialogTask(final DownloadProxy proxy, final ArrayList taskList, final long fileSize) {
        this.proxy = proxy;
        this.taskList = taskList;
        this.fileSize = fileSize;
    }
    
    @Override
    public void run() {
        final ContinueDownloadDialogListener dInfo = new ContinueDownloadDialogListener(this);
        dInfo.titleRes = AstApp.getApp().getString(R.string.dialog_continue_download_title);
        // An empty list leaves the content unset. One task and several tasks produce the same
        // text.
        if (this.taskList.size() == 1) {
            dInfo.contentRes = String.format(AstApp.getApp().getString(R.string.dialog_continue_download), TrafficFormatter.format(this.fileSize, 1));
        }
        else if (this.taskList.size() > 1) {
            dInfo.contentRes = String.format(AstApp.getApp().getString(R.string.dialog_continue_download), TrafficFormatter.format(this.fileSize, 1));
        }
        dInfo.rBtnTxtRes = AstApp.getApp().getString(R.string.cancel);
        dInfo.lBtnTxtRes = AstApp.getApp().getString(R.string.dialog_continue_download_lbtnres);
        // A dialog is created only when the proxy has none, so later runs show the cached dialog
        // and the listener built on this run is not attached.
        if (this.proxy.dialog == null) {
            this.proxy.dialog = DialogHelper.createDialog((Context)AstApp.getTopActivity(), dInfo);
        }
        // The dialog is shown and reported only while its owner activity is not finishing.
        if (this.proxy.dialog != null && !this.proxy.dialog.getOwnerActivity().isFinishing()) {
            this.proxy.dialog.show();
            STReporter.reportPage(new STInfoV2(204501, "-1", (AstApp.getTopActivity() != null) ? AstApp.getTopActivity().getActivityPageId() : 2000, "-1", 100));
        }
    }
}
