package com.tencent.huanji.activity;

import com.tencent.huanji.component.WifiTransferTitleListener;

/**
 * The install screen's back button acts as the back key.
 */
class TitleBarListener implements WifiTransferTitleListener {
    final AppInstallActivity activity;

    TitleBarListener(AppInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        this.activity.handleBackPressed();
    }

    @Override
    public void onRetry() {
    }
}
