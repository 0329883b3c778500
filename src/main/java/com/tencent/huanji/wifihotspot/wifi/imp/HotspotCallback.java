/*
 * Receives local-only hotspot results for APWifiAdmin.startLocalHotspot and turns them into
 * listener notifications.
 */
package com.tencent.huanji.wifihotspot.wifi.imp;

import android.net.wifi.WifiManager;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class HotspotCallback extends WifiManager.LocalOnlyHotspotCallback {

    final APWifiAdmin admin;

    HotspotCallback(APWifiAdmin admin) {
        this.admin = admin;
    }

    @Override
    public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation) {
        super.onStarted(reservation);
        // The reservation is kept so that stopHotspot can close it, and the generated SSID and
        // pre-shared key are saved through SwitchPhoneManager before success is posted.
        admin.hotspotReservation = reservation;
        SwitchPhoneManager.getInstance(admin.context).saveSsid(reservation.getWifiConfiguration().SSID);
        SwitchPhoneManager.getInstance(admin.context).savePassword(reservation.getWifiConfiguration().preSharedKey);
        admin.notifyState(true);
    }

    @Override
    public void onStopped() {
        super.onStopped();
        // A stop or failure from the platform is reported to the listener as a failure.
        admin.notifyState(false);
    }

    @Override
    public void onFailed(int reason) {
        super.onFailed(reason);
        admin.notifyState(false);
    }
}
