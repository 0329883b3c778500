/*
 * Forwards a cancel of a radio-group dialog, such as a back press, to the dialog info's onCancel
 * method.
 */
package com.tencent.huanji.component.dialog;

import android.content.DialogInterface;

import com.tencent.huanji.AppConst;

final class RadioGroupCancelListener implements DialogInterface.OnCancelListener {
    final AppConst.RadioGroupDialogInfo dialogInfo;

    RadioGroupCancelListener(AppConst.RadioGroupDialogInfo radioGroupDialogInfo) {
        this.dialogInfo = radioGroupDialogInfo;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        // The info is used without a null check, so it must be non-null.
        this.dialogInfo.onCancel();
    }
}
