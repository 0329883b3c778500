/*
 * Task that stops the phone switch through SwitchPhoneManager, using the dialog's activity as
 * context. The abort dialog's right button starts it on a worker thread.
 */
package com.tencent.huanji.activity;

import android.content.Context;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class ConnectAbortCleanupRunnable implements Runnable {
    final ConnectAbortDialogInfo info;

    ConnectAbortCleanupRunnable(ConnectAbortDialogInfo abortDialogInfo) {
    	info = abortDialogInfo;
    }

    @Override
    public void run() {
        SwitchPhoneManager.getInstance((Context)info.activity).stopSwitch();
    }
}
