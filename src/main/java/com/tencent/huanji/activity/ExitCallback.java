/*
 * Title-bar listener for the selecting activity: close delegates to handleClose on the activity,
 * and retry does nothing.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.component.WifiTransferTitleListener;

class ExitCallback implements WifiTransferTitleListener {
    final SelectItemsActivity outerActivity;

    ExitCallback(SelectItemsActivity activity) {
        this.outerActivity = activity;
    }

    public void onRetry() {
    }

    public void onClose() {
        this.outerActivity.handleClose();
    }
}
