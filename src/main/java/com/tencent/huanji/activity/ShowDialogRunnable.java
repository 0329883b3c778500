/*
 * Shows the given one-button dialog over the selecting activity through DialogHelper.
 * SwitchPhoneCallback posts this runnable to the main handler, so the dialog is shown from the
 * main thread.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.component.dialog.DialogHelper;

class ShowDialogRunnable implements Runnable {
    final AppConst.OneBtnDialogInfo dialogInfo;
    final SwitchPhoneCallback parent;

    ShowDialogRunnable(SwitchPhoneCallback switchPhoneCallback, AppConst.OneBtnDialogInfo oneBtnDialogInfo) {
        this.parent = switchPhoneCallback;
        this.dialogInfo = oneBtnDialogInfo;
    }

    public void run() {
        DialogHelper.show(this.parent.outerActivity, this.dialogInfo);
    }
}
