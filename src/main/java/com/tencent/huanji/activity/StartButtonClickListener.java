package com.tencent.huanji.activity;

import android.view.View;

/**
 * Step code "01_" lets an abort be reported as user_abort_by_footbtn.
 */
class StartButtonClickListener implements View.OnClickListener {
    final TransferActivity activity;

    StartButtonClickListener(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Set before startTransfer so anything it reports sees the new code.
        this.activity.stepCode = "01_";
        this.activity.startTransfer();
    }
}
