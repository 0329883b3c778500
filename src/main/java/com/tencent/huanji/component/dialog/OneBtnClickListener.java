/*
 * Handles a click on the single button of a one-button dialog by running the info's onBtnClick
 * callback and then closing the dialog.
 */
package com.tencent.huanji.component.dialog;

import android.app.Dialog;
import android.view.View;

import com.tencent.huanji.AppConst;

final class OneBtnClickListener implements View.OnClickListener {
    final AppConst.OneBtnDialogInfo dialogInfo;
    final Dialog dialog;

    OneBtnClickListener(AppConst.OneBtnDialogInfo oneBtnDialogInfo, Dialog dialog) {
        this.dialogInfo = oneBtnDialogInfo;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // With a null info the click does nothing and the dialog stays open.
        if (this.dialogInfo != null) {
            // The callback runs before dismiss, while the dialog is still showing.
            this.dialogInfo.onBtnClick();
            this.dialog.dismiss();
        }
    }
}
