/*
 * Posted by TransferCallback on a switch error; it tags the failure with prefix "04_" before
 * showing the failure dialog with a fixed message.
 */
package com.tencent.huanji.activity;

class ConnectBrokenAfterRunnable implements Runnable {
    final TransferCallback owner;

    ConnectBrokenAfterRunnable(TransferCallback transferCallback) {
        this.owner = transferCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.activity.statPrefix = "04_";
        this.owner.activity.showFailureDialog("\u4f20\u8f93\u8fc7\u7a0b\u4e2d\u8fde\u63a5\u65ad\u5f00");
    }
}
