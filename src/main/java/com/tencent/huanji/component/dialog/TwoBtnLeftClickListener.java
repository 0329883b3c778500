/*
 * Handles a click on the left button of a two-button dialog by running the info's onLeftBtnClick
 * callback, then dismissing the dialog.
 */
package com.tencent.huanji.component.dialog;

import android.app.Dialog;
import android.view.View;

import com.tencent.huanji.AppConst;

final class TwoBtnLeftClickListener implements View.OnClickListener {
    final AppConst.TwoBtnDialogInfo dialogInfo;
    final Dialog dialog;

    TwoBtnLeftClickListener(AppConst.TwoBtnDialogInfo twoBtnDialogInfo, Dialog dialog) {
        this.dialogInfo = twoBtnDialogInfo;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // If the info is null, neither the callback nor the dismiss happens.
        if (this.dialogInfo != null) {
            this.dialogInfo.onLeftBtnClick();
            // The dialog is closed only after the callback has returned without throwing.
            this.dialog.dismiss();
        }
    }
}
