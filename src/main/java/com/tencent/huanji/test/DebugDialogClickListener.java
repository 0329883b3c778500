/*
 * Debug button that shows a one-button dialog through DialogHelper.showCustomOneBtnDialog, filled
 * with the default-SMS-app title and tips and an acknowledge label; DebugDialogInfo supplies the
 * callbacks.
 */
package com.tencent.huanji.test;

import android.view.View;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.R;
import com.tencent.huanji.component.dialog.DialogHelper;

class DebugDialogClickListener implements View.OnClickListener {
    final DebugActivity activity;

    DebugDialogClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppConst.OneBtnDialogInfo dialogInfo = new DebugDialogInfo(this);
        // The *Res fields take strings already resolved by getString, not resource ids.
        dialogInfo.titleRes = this.activity.getString(R.string.set_default_sms_app_title);
        dialogInfo.contentRes = this.activity.getString(R.string.set_default_sms_app_tips);
        dialogInfo.btnTxtRes = this.activity.getString(R.string.common_dialog_i_know);
        dialogInfo.blockCaller = true;
        dialogInfo.cancelOnTouchOutside = false;
        DialogHelper.showCustomOneBtnDialog(this.activity, dialogInfo);
    }
}
