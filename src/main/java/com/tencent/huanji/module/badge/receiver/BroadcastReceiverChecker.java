/*
 * Asks the package manager whether any broadcast receiver would resolve the given intent, and
 * answers with a boolean.
 */
package com.tencent.huanji.module.badge.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class BroadcastReceiverChecker {
    public BroadcastReceiverChecker() {
    }

    public static boolean hasBroadcastReceiver(Context context, Intent intent) {
        boolean z = true;
        List<ResolveInfo> queryBroadcastReceivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        // A null result and an empty list both count as "no receiver"; flags 0 requests no extra
        // filtering of the matches.
        if (queryBroadcastReceivers == null || queryBroadcastReceivers.size() <= 0) {
            z = false;
        }
        return z;
    }
}
