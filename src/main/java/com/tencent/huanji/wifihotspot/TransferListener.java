/*
 * Handles heartbeat timeouts: in the server role the session is removed from the socket server on
 * a temporary thread through ServerAcceptTask, and in either role the user is removed from
 * PeerManager.
 */
package com.tencent.huanji.wifihotspot;

import com.tencent.huanji.wifihotspot.WifiTransferEngine.EWifiTransferRole;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.huanji.wifihotspot.control.HeartbeatCallback;

/**
 * 心跳超时监听器，负责将超时 session 从 Server 端与 PeerManager 移除。
 */
class TransferListener implements HeartbeatCallback {

    final WifiTransferEngine engine;

    TransferListener(WifiTransferEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onPeerTimeout(String sessionId) {
        if (engine.role == EWifiTransferRole.EWifiTransferServer && engine.socketServer != null) {
            // This removal runs on another thread, so the user removal below can finish first.
            TemporaryThreadManager.get().start(new ServerAcceptTask(this, sessionId));
        }

        if (engine.transferHandler != null) {
            engine.transferHandler.removeUser(sessionId, engine, engine.role);
        }
    }
}
