/*
 * Delivers one hotspot result to the admin's listener on the main thread, reading the listener
 * when it runs so that a cleared listener gets nothing.
 */
package com.tencent.huanji.wifihotspot.wifi.imp;

class ApStateNotifier implements Runnable {

    final APWifiAdmin admin;
    final boolean enabled;

    ApStateNotifier(APWifiAdmin admin,boolean enabled){
        this.admin = admin;
        this.enabled = enabled;
    }

	public void run() {
        if (admin.listener != null) {
            admin.listener.onApStateChanged(admin,enabled);
        }
	}

}
