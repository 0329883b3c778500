/*
 * Turns hotspot events into socket setup. A successful connect result replaces any socket client
 * with a new DualConnectionClient to the reported IP, which is also cached for connectToServer; a
 * failed one marks the engine disconnected with result 1. A hotspot state change to up replaces
 * any socket server with a new WifiSocketServer, and a change to down marks the engine
 * disconnected with result 2. In every case the external callback is told afterwards, and
 * permission requests are forwarded to it.
 */
package com.tencent.huanji.wifihotspot;

import com.tencent.huanji.permission.PermissionCallback;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.wifihotspot.wifi.HotspotCallback;
import com.tencent.huanji.wifihotspot.wifi.HotspotManager;
import com.tencent.huanji.wifihotspot.wifisocket.DualConnectionClient;
import com.tencent.huanji.wifihotspot.wifisocket.WifiSocketServer;

/**
 * Hotspot 状态改变时的监听器，根据连接/创建结果驱动 Server/Client Socket 以及统计回调。
 */
class WifiConnectListener implements HotspotCallback {

    final WifiTransferEngine engine;

    WifiConnectListener(WifiTransferEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onConnectResult(HotspotManager hotspot, String deviceIp, boolean success) {
        if (success) {
            SwitchPhoneManager.hotspotConnectTime = System.currentTimeMillis();
            if (engine.socketClient != null) {
                engine.socketClient.stop();
            }
            engine.remoteAddress = deviceIp;
            engine.socketClient = new DualConnectionClient(deviceIp, engine.sessionId);
            // Both listeners are attached before start, so the first session events already reach
            // SocketStateListener and SocketDataListener.
            engine.socketClient.setListener(engine.socketListener);
            engine.socketClient.setMessageListener(engine.socketDataListener);
            engine.socketClient.start();
        } else {
            engine.connected = false;
            engine.statRecorder.setResult((byte) 1);
        }
        if (engine.listener != null) {
            // Called with the connect result in both branches, and only after the socket client
            // has been started.
            engine.listener.onWifiStateChanged(success);
        }
    }

    @Override
    public void onStateChanged(HotspotManager hotspot, boolean connected) {
        SwitchPhoneManager.hotspotStateTime = System.currentTimeMillis();
        if (connected) {
            if (engine.socketServer != null) {
                engine.socketServer.stop();
            }
            engine.socketServer = new WifiSocketServer(engine.sessionId);
            engine.socketServer.setConnectionListener(engine.socketListener);
            engine.socketServer.setMessageListener(engine.socketDataListener);
            engine.socketServer.start();
        } else {
            engine.connected = false;
            engine.statRecorder.setResult((byte) 2);
        }
        if (engine.listener != null) {
            engine.listener.onConnectionChanged(connected);
        }
    }

    @Override
    public void onPermissionNeeded(PermissionCallback callback) {
        if (engine.listener != null) {
            engine.listener.onPermissionRequired(callback);
        }
    }
}
