/*
 * Handles a click on the right button of a radio-group dialog by calling the info's
 * onRightBtnClick and then dismissing the dialog.
 */
package com.tencent.huanji.component.dialog;

import android.app.Dialog;
import android.view.View;

import com.tencent.huanji.AppConst;

final class RadioGroupRightClickListener implements View.OnClickListener {
    final AppConst.RadioGroupDialogInfo dialogInfo;
    final Dialog dialog;

    RadioGroupRightClickListener(AppConst.RadioGroupDialogInfo radioGroupDialogInfo, Dialog dialog) {
        this.dialogInfo = radioGroupDialogInfo;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // With a null info nothing runs and the dialog stays on screen.
        if (this.dialogInfo != null) {
            this.dialogInfo.onRightBtnClick();
            // Closing comes only after the callback, so the dialog is still showing while it runs.
            this.dialog.dismiss();
        }
    }
}
