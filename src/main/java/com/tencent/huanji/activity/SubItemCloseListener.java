package com.tencent.huanji.activity;

import com.tencent.huanji.component.WifiTransferTitleListener;

/**
 * Title bar back: hands the pick back like the back key. Retry does nothing.
 */
class SubItemCloseListener implements WifiTransferTitleListener {
    final SubItemActivity activity;

    SubItemCloseListener(SubItemActivity activity) {
        this.activity = activity;
    }

    public void onRetry() {
    }

    public void onClose() {
        this.activity.sendSelected(this.activity.getSelected());
    }
}
