/*
 * Posted by TransferCallback when loading starts without a connected socket; it sets prefix "04_"
 * and shows the failure dialog with a fixed message.
 */
package com.tencent.huanji.activity;

class ConnectBrokenRunnable implements Runnable {
    final TransferCallback owner;

    ConnectBrokenRunnable(TransferCallback transferCallback) {
        this.owner = transferCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.activity.statPrefix = "04_";
        this.owner.activity.showFailureDialog("\u4f20\u8f93\u8fc7\u7a0b\u4e2d\u8fde\u63a5\u65ad\u5f00");
    }
}
