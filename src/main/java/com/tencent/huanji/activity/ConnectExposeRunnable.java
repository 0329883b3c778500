/*
 * Task that reports the connect page exposure event. The event carries the current network type's
 * enum name as its single extra value.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.utils.EventReporter;

class ConnectExposeRunnable implements Runnable {
    final ConnectActivity activity;

    ConnectExposeRunnable(ConnectActivity connectActivity) {
        activity = connectActivity;
    }

    @Override
    public void run() {
        EventReporter.report("OldPhone_Expose_Connect",
                true, new String[]{NetworkManager.getNetworkType().name()});
    }
}
