/*
 * Ends the transfer screen with finishTransfer(1); TransferCallback posts it 1500 ms after the
 * items are loaded.
 */
package com.tencent.huanji.activity;

class ResetStateRunnable implements Runnable {
    final TransferCallback owner;

    ResetStateRunnable(TransferCallback transferCallback) {
        this.owner = transferCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.activity.finishTransfer(1);
    }
}
