/*
 * Tracks the socket lifecycle for both roles and keeps engine.connected and the stat result code
 * in step: an opened session or server connect sets true and result 0, and a close or disconnect
 * sets false and result 2. In the client role an opened session starts the heartbeat, and a closed
 * session stops and drops the client socket, stops the heartbeat and clears all users. In the
 * server role a closed session removes only that session and its user, while heartbeat timeout
 * checks run between server connect and disconnect.
 */
package com.tencent.huanji.wifihotspot;

import com.tencent.huanji.wifihotspot.WifiTransferEngine.EWifiTransferRole;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.wifihotspot.wifisocket.ConnectionListener;
import com.tencent.huanji.wifihotspot.wifisocket.WifiSocketServer;

/**
 * Socket 生命周期监听，处理 session 建立/关闭及服务器就绪/断开事件。
 */
class SocketStateListener implements ConnectionListener {

    final WifiTransferEngine engine;

    SocketStateListener(WifiTransferEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onSessionOpened(String sessionId) {
        // The timestamp is stored for every opened session, before the role is checked.
        SwitchPhoneManager.sessionOpenTime = System.currentTimeMillis();
        if (engine.transferHandler != null) {
            engine.transferHandler.sendHello(sessionId, engine, engine.role);
        }

        if (engine.role == EWifiTransferRole.EWifiTransferClient) {
            if (engine.messageSender != null) {
                // The timeout callback is attached before the heartbeat starts.
                engine.messageSender.setCallback(engine.transferListener);
                engine.messageSender.startHeartbeat();
            }
            engine.connected = true;
            engine.statRecorder.setResult((byte) 0);
        }
    }

    @Override
    public void onSessionClosed(String sessionId) {
        // Because socketClient is nulled, a repeated close in the client role matches neither
        // branch and does nothing.
        if (engine.role == EWifiTransferRole.EWifiTransferClient && engine.socketClient != null) {
            engine.socketClient.stop();
            engine.socketClient = null;
            if (engine.messageSender != null) {
                engine.messageSender.stop();
            }

            if (engine.transferHandler != null) {
                engine.transferHandler.clearUsers(engine.role);
            }

            if (engine.listener != null) {
                engine.listener.onWifiStateChanged(false);
            }
            engine.connected = false;
            engine.statRecorder.setResult((byte) 2);
        } else if (engine.role == EWifiTransferRole.EWifiTransferServer) {
            if (engine.socketServer != null && sessionId != null) {
                engine.socketServer.removeSession(sessionId);
            }
            if (engine.transferHandler != null) {
                // removeUser runs even when sessionId is null, a case the session removal above
                // skips.
                engine.transferHandler.removeUser(sessionId, engine, engine.role);
            }
        }
    }

    @Override
    public void onConnected(WifiSocketServer server) {
        if (engine.listener != null) {
            engine.listener.onServerStateChanged(true);
        }
        if (engine.messageSender != null) {
            engine.messageSender.setCallback(engine.transferListener);
            engine.messageSender.startTimeoutCheck();
        }
        engine.connected = true;
        engine.statRecorder.setResult((byte) 0);
    }

    @Override
    public void onDisconnected(WifiSocketServer server) {
        if (engine.listener != null) {
            engine.listener.onServerStateChanged(false);
        }

        if (engine.messageSender != null) {
            engine.messageSender.stop();
        }
        engine.connected = false;
        engine.statRecorder.setResult((byte) 2);
    }
}
