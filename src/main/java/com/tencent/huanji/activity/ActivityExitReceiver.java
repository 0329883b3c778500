/*
 * Broadcast receiver that passes every intent it receives to the owning activity's onAppExit,
 * which decides what to do with the exit broadcast.
 */
package com.tencent.huanji.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActivityExitReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    ActivityExitReceiver(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onAppExit(intent);
    }
}
