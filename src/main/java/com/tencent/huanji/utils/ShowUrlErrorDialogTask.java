package com.tencent.huanji.utils;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.activity.BaseActivity;
import com.tencent.huanji.component.dialog.DialogHelper;

/**
 * Runs on the main thread and shows at most one such dialog at a time, only while the app is in
 * the foreground.
 */
final class ShowUrlErrorDialogTask implements Runnable {
    @Override
    public void run() {
        BaseActivity activity =  AstApp.getCurrentBaseActivity();
        if (null != activity && AstApp.getInstance().isForeground()) {
            if (FunctionUtils.urlErrorDialog == null || !FunctionUtils.urlErrorDialog.isShowing()) {
                AppConst.OneBtnDialogInfo tipDialogInfo = new UrlErrorDialogInfo(this);
                tipDialogInfo.titleRes = activity.getString(R.string.down_url_error_dialog_title);
                tipDialogInfo.contentRes = activity
                        .getString(R.string.down_url_error_dialog_message);
                tipDialogInfo.btnTxtRes = activity.getString(R.string.ok);
                // The stored dialog lets later calls see that it is already showing.
                FunctionUtils.urlErrorDialog = DialogHelper.showDialog(tipDialogInfo);
            }
        }
    }

}
