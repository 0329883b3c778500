/*
 * Polls for startHotspot until the AP reports enabled, then posts success, sets hotspotStarted and
 * stops; on timeout it posts failure only while a listener is set, and it unregisters the
 * receiver.
 */
package com.tencent.huanji.wifihotspot.wifi.imp;

class ApEnableCheckTask extends TimerCheckTask {

    final APWifiAdmin admin;

    ApEnableCheckTask(APWifiAdmin admin) {
        this.admin = admin;
    }

    @Override
    public void checkState() {
        if (!APWifiAdmin.isWifiApEnabled(admin.wifiManager)) {
            return;
        }
        admin.notifyState(true);
        admin.hotspotStarted = true;
    	stop();
    }

    @Override
    public void onTimeout() {
        if (admin.listener != null) {
            admin.notifyState(false);
        }
        admin.unregisterStateReceiver();
        stop();
    }
}
