/*
 * Debug button that shows the same default-SMS-app dialog content as the custom-dialog button, but
 * through DialogHelper.showOneBtnDialog and with DebugSmsDefaultDialogInfo holding the callbacks.
 */
package com.tencent.huanji.test;

import android.view.View;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.R;
import com.tencent.huanji.component.dialog.DialogHelper;

class DebugSmsDefaultClickListener implements View.OnClickListener {
    final DebugActivity activity;

    DebugSmsDefaultClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppConst.OneBtnDialogInfo dialogInfo = new DebugSmsDefaultDialogInfo(this);
        // getString resolves each label at click time, so the *Res fields hold text rather than
        // resource ids.
        dialogInfo.titleRes = this.activity.getString(R.string.set_default_sms_app_title);
        dialogInfo.contentRes = this.activity.getString(R.string.set_default_sms_app_tips);
        dialogInfo.btnTxtRes = this.activity.getString(R.string.common_dialog_i_know);
        dialogInfo.blockCaller = true;
        dialogInfo.cancelOnTouchOutside = false;
        DialogHelper.showOneBtnDialog(this.activity, dialogInfo);
    }
}
