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
        // Set before the stop dialog so its report sees the new code.
        this.activity.statPrefix = "01_";
        this.activity.showStopDialog();
    }
}
