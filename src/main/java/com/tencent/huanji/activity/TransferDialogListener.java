/*
 * Title-bar listener for TransferActivity: closing goes through the activity's handleBackPress
 * rather than closing the page directly, and retry does nothing.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.component.WifiTransferTitleListener;

class TransferDialogListener implements WifiTransferTitleListener {
    final TransferActivity activity;

    TransferDialogListener(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override // com.tencent.huanji.component.WifiTransferTitleListener
    public void onRetry() {
    }

    @Override // com.tencent.huanji.component.WifiTransferTitleListener
    public void onClose() {
        this.activity.handleBackPress();
    }
}
