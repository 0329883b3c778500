/*
 * Runs TransferActivity.startCleanup for AbortDialogInfo, which schedules it 500 ms after the user
 * confirms an abort.
 */
package com.tencent.huanji.activity;

class DelayedResetRunnable implements Runnable {
    final AbortDialogInfo owner;

    DelayedResetRunnable(AbortDialogInfo abortDialogInfo) {
        this.owner = abortDialogInfo;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.activity.startCleanup();
    }
}
