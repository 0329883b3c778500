/*
 * Handles a click on the left button of a two-button dialog by calling the info's onLeftBtnClick
 * and then dismissing the dialog, with any Throwable from either step suppressed.
 */
package com.tencent.huanji.component.dialog;

import android.app.Dialog;
import android.view.View;

import com.tencent.huanji.AppConst;

final class TwoBtnSafeLeftClickListener implements View.OnClickListener {
    final AppConst.TwoBtnDialogInfo dialogInfo;
    final Dialog dialog;

    TwoBtnSafeLeftClickListener(AppConst.TwoBtnDialogInfo twoBtnDialogInfo, Dialog dialog) {
        this.dialogInfo = twoBtnDialogInfo;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // With a null info the click is ignored.
        if (this.dialogInfo != null) {
            // Both calls share one try, so a Throwable from onLeftBtnClick is swallowed and also
            // skips dismiss, leaving the dialog open.
            try {
                this.dialogInfo.onLeftBtnClick();
                this.dialog.dismiss();
            } catch (Throwable unused) {
            }
        }
    }
}
