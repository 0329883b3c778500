/*
 * Handles a click on a one-button dialog's button by running the info's onBtnClick callback and
 * then dismissing the dialog, ignoring any failure of the dismiss.
 */
package com.tencent.huanji.component.dialog;

import android.app.Dialog;
import android.view.View;

import com.tencent.huanji.AppConst;

final class OneBtnSafeClickHandler implements View.OnClickListener {
    final AppConst.OneBtnDialogInfo dialogInfo;
    final Dialog dialog;

    OneBtnSafeClickHandler(AppConst.OneBtnDialogInfo oneBtnDialogInfo, Dialog dialog) {
        this.dialogInfo = oneBtnDialogInfo;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A null info makes the click a no-op.
        if (this.dialogInfo != null) {
            this.dialogInfo.onBtnClick();
            // Only dismiss is guarded: an exception from it is discarded, while one from
            // onBtnClick above still propagates.
            try {
                this.dialog.dismiss();
            } catch (Exception unused) {
            }
        }
    }
}
