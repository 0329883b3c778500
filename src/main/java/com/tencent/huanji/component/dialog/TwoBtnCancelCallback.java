/*
 * Forwards a cancel of a two-button dialog, such as a back press, to the dialog info's onCancell
 * hook.
 */
package com.tencent.huanji.component.dialog;

import android.content.DialogInterface;

import com.tencent.huanji.AppConst;

final class TwoBtnCancelCallback implements DialogInterface.OnCancelListener {
    final AppConst.TwoBtnDialogInfo dialogInfo;

    TwoBtnCancelCallback(AppConst.TwoBtnDialogInfo twoBtnDialogInfo) {
        this.dialogInfo = twoBtnDialogInfo;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        // No null check is made, so the info given to the constructor must be non-null.
        this.dialogInfo.onCancell();
    }
}
