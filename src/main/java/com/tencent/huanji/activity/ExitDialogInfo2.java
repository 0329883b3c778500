package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;

/**
 * Both cancelling and the button clear the dialogShown flag, reset transfer state and finish the
 * activity.
 */
class ExitDialogInfo2 extends AppConst.OneBtnDialogInfo {
    final TransferActivity activity;

    ExitDialogInfo2(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override // com.tencent.huanji.AppConst.OneBtnDialogInfo
    public void onCancell() {
        this.activity.dialogShown = false;
        this.activity.startCleanup();
        this.activity.finish();
    }

    @Override // com.tencent.huanji.AppConst.OneBtnDialogInfo
    public void onBtnClick() {
        this.activity.dialogShown = false;
        this.activity.startCleanup();
        this.activity.finish();
    }
}
