package com.tencent.huanji.wifihotspot.wifi.imp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * 监听 Wi-Fi 信号与网络状态广播，变化时让 WifiConnector 检查是否已连上目标热点
 */
class WifiStateReceiver extends BroadcastReceiver {

    final WifiConnector connector;

    WifiStateReceiver(WifiConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiManager.RSSI_CHANGED_ACTION.equals(action) || WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            connector.checkConnection();
        }
    }
}
