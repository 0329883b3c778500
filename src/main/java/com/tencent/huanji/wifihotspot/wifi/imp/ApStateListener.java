/*
 * Receives the admin and whether its hotspot started or failed.
 */
package com.tencent.huanji.wifihotspot.wifi.imp;

public interface ApStateListener {

    public void onApStateChanged(APWifiAdmin admin,boolean isSuc);
}
