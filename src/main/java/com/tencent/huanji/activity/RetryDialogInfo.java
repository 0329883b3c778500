/*
 * One-button dialog for TransferActivity in which both dismissing and pressing the button call
 * retryTransfer, so the dialog cannot be closed without retrying.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;

class RetryDialogInfo extends AppConst.OneBtnDialogInfo {
    final TransferActivity activity;

    RetryDialogInfo(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override // com.tencent.huanji.AppConst.OneBtnDialogInfo
    public void onCancell() {
        this.activity.retryTransfer();
    }

    @Override // com.tencent.huanji.AppConst.OneBtnDialogInfo
    public void onBtnClick() {
        this.activity.retryTransfer();
    }
}
