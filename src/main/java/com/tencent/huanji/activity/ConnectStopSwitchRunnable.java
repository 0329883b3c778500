/*
 * Task that stops the phone switch through SwitchPhoneManager, using the connect activity as
 * context; meant to run off the main thread.
 */
package com.tencent.huanji.activity;

import android.content.Context;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class ConnectStopSwitchRunnable implements Runnable {
    final ConnectActivity activity;

    ConnectStopSwitchRunnable(ConnectActivity connectActivity) {
        activity = connectActivity;
    }

    @Override
    public void run() {
        SwitchPhoneManager.getInstance((Context)activity).stopSwitch();
    }
}
