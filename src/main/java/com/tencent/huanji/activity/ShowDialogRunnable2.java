/*
 * Holds a TransferActivity and a one-button dialog description so DialogHelper can show that
 * dialog later, for example when the runnable is posted to a handler.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.component.dialog.DialogHelper;

class ShowDialogRunnable2 implements Runnable {
    final TransferActivity activity;
    final AppConst.OneBtnDialogInfo info;

    ShowDialogRunnable2(TransferActivity transferActivity, AppConst.OneBtnDialogInfo oneBtnDialogInfo) {
        this.activity = transferActivity;
        this.info = oneBtnDialogInfo;
    }

    @Override // java.lang.Runnable
    public void run() {
        DialogHelper.showDialog(this.activity, this.info);
    }
}
