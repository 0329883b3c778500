/*
 * Marks the failure with prefix "03_" and shows the failure dialog with the transfer_abort_tips
 * text; TransferCallback posts it when loading finishes.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.R;

class AbortTipsRunnable implements Runnable {
    final TransferCallback owner;

    AbortTipsRunnable(TransferCallback transferCallback) {
        this.owner = transferCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.activity.statPrefix = "03_";
        this.owner.activity.showFailureDialog(this.owner.activity.getString(R.string.transfer_abort_tips));
    }
}
