/*
 * Passes a cancel event from a one-button dialog on to the info object's onCancell method.
 */
package com.tencent.huanji.component.dialog;

import android.content.DialogInterface;

import com.tencent.huanji.AppConst;

final class OneBtnCancelHandler implements DialogInterface.OnCancelListener {
    final AppConst.OneBtnDialogInfo dialogInfo;

    OneBtnCancelHandler(AppConst.OneBtnDialogInfo oneBtnDialogInfo) {
        this.dialogInfo = oneBtnDialogInfo;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        // With no null check, the dialog info given at construction has to be non-null.
        this.dialogInfo.onCancell();
    }
}
