package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;

/**
 * Explains why this app must be the default SMS app; the button asks the system again.
 */
class ShowDialogRunnable2Info extends AppConst.OneBtnDialogInfo {
    final TransferActivity activity;

    ShowDialogRunnable2Info(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override
    public void onBtnClick() {
        this.activity.startPolling();
    }

    @Override
    public void onCancell() {
    }
}
