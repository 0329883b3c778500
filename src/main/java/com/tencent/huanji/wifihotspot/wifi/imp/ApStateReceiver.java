/*
 * Watches AP state broadcasts and, once a started hotspot turns disabled or its state cannot be
 * read, reports one failure to the admin's listener.
 */
package com.tencent.huanji.wifihotspot.wifi.imp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听热点状态变化广播，热点失效时通知失败
 */
class ApStateReceiver extends BroadcastReceiver {

    final APWifiAdmin admin;

    ApStateReceiver(APWifiAdmin admin) {
        this.admin = admin;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
            APWifiAdmin.WIFI_AP_STATE state = admin.getWifiApState();
            // Any other state, including disabling, is ignored; clearing hotspotStarted before
            // notifying makes repeated broadcasts report only once.
            if (state == APWifiAdmin.WIFI_AP_STATE.WIFI_AP_STATE_FAILED || state == APWifiAdmin.WIFI_AP_STATE.WIFI_AP_STATE_DISABLED) {
                if (admin.hotspotStarted) {
                    admin.hotspotStarted = false;
                    admin.notifyState(false);
                }

            }
        }
    }
}
