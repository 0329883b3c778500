/*
 * Posted after the transfer task is started; holds its runnable, and run performs no action.
 */
package com.tencent.huanji.test;

class DebugTransferDoneRunnable implements Runnable {
    final DebugTransferRunnable runnable;

    DebugTransferDoneRunnable(DebugTransferRunnable debugTransferRunnable) {
        this.runnable = debugTransferRunnable;
    }

    @Override
    public void run() {
    }
}
