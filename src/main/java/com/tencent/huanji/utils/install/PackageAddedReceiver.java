/*
 * Receives the package-added broadcasts registered by InstallTaskQueue and wakes the pending
 * install worker when the added package matches that worker's last task.
 */
package com.tencent.huanji.utils.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class PackageAddedReceiver extends BroadcastReceiver {
    final InstallTaskQueue queue;

    PackageAddedReceiver(InstallTaskQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String dataString = intent.getDataString();
        if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(dataString)) {
            // The text after the last colon is the package, so "package:com.example.app" gives
            // "com.example.app"; with no colon, lastIndexOf returns -1 and the whole string is
            // kept.
            String substring = dataString.substring(dataString.lastIndexOf(':') + 1);
            if (action.equals("android.intent.action.PACKAGE_ADDED") && this.queue.installThread.lastTask != null && substring.equals(this.queue.installThread.lastTask.appName)) {
                InstallTaskQueue.getInstance().wakeUpWorker();
            }
        }
    }
}
