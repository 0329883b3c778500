package com.tencent.huanji.accessibility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.huanji.utils.LogUtil;

/**
 * The system sends CLOSE_SYSTEM_DIALOGS with a reason extra. Only homekey and recentapps reach
 * listeners; globalactions and any other reason are only logged.
 */
class HomeEventReceiver extends BroadcastReceiver {

    final HomeEventRegistry registry;
    final String reasonKey = "reason";
    final String globalActionsValue = "globalactions";
    final String recentAppsValue = "recentapps";
    final String homeKeyValue = "homekey";

    HomeEventReceiver(HomeEventRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            String reason = intent.getStringExtra(reasonKey);
            if (reason != null) {
                LogUtil.warn("HomeEventObserver", "action: " + action + ",reason: " + reason);
                if (reason.equals(homeKeyValue)) {
                    // The concurrent queue allows listeners to be removed while it is being
                    // iterated.
                    for (HomeEventListener listener : registry.listeners) {
                        listener.onHomeKey();
                    }
                } else {
                    if (reason.equals(recentAppsValue)) {
                        for (HomeEventListener listener : registry.listeners) {
                            listener.onRecentApps();
                        }
                    }
                }
            }
        }
    }
}
