package com.tencent.huanji.wifihotspot.wifi.imp;

import android.net.wifi.WifiInfo;

/**
 * WiFi连接结果监听
 *
 */

public interface ConnectListener {
    //WIFI连接结果
    public void onConnectionResult(WifiConnector connector,WifiInfo wi,boolean isSuc);
}
