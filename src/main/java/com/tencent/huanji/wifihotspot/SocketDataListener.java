/*
 * Routes socket events from both the client and the server socket to the engine and its external
 * callback. Packet events report send progress and act only on option type 3 of file-option and
 * switch-phone packets, which become a switch result with status 3 or completion. Data events are
 * dispatched by command id to at most one handler: file options to FileOptionLogic, user info to
 * PeerManager, heartbeats to HeartbeatManager and switch-phone data to SwitchPhoneLogic. Every
 * engine field is read when the event arrives, so callbacks or handlers that release has cleared
 * turn later events into no-ops.
 */
package com.tencent.huanji.wifihotspot;

import com.tencent.huanji.wifihotspot.wifisocket.MessageListener;
import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiCmd;
import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiSocketData;
import com.tencent.huanji.wifihotspot.wifisocket.jce.FileOption;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchPhoneInfo;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketPacket;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketSession;

/**
 * 接收 Socket 层数据与进度事件的监听器。
 */
class SocketDataListener implements MessageListener {

    final WifiTransferEngine engine;

    SocketDataListener(WifiTransferEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onMessageProgress(WifiSocketSession session, WifiSocketPacket packet, String tag, long received, long total, float speed) {
        if (engine.listener != null) {
            engine.listener.onSendProgress(tag, received, total, speed);
        }
    }

    @Override
    public void onMessage(WifiSocketSession session, WifiSocketPacket packet) {
        if (packet.getCmd() == ClientWifiCmd.CMD_FILE_OPTION.value()) {
            if (engine.listener != null) {
                FileOption info = (FileOption) packet.getBody();
                // Option type 3 is passed on with status byte 3; every other option type is
                // ignored here.
                if (info.optionType == 3) {
                    engine.listener.onSwitchResult(info.fileId, info.filePath, info.fileType, info.sessionId, (byte) 3);
                }
            }
        } else if (packet.getCmd() == ClientWifiCmd.CMD_SWITCH_PHONE.value()) {
            SwitchPhoneInfo switchPhoneInfo = (SwitchPhoneInfo) packet.getBody();
            if (engine.listener != null) {
                if (switchPhoneInfo.optionType == 3) {
                    engine.listener.onCompleted();
                }
            }
        }
    }

    @Override
    public void onDataProgress(WifiSocketSession session, ClientWifiSocketData data, String tag, long received, long total, float speed) {
        // Only file-option data reports progress, and it goes to onProgress rather than the
        // onSendProgress used for packets.
        if (data.getCmdId() == ClientWifiCmd.CMD_FILE_OPTION.value() && engine.listener != null) {
            engine.listener.onProgress(tag, received, total, speed);
        }
    }

    @Override
    public void onDataTagged(WifiSocketSession session, ClientWifiSocketData data, String tag) {
        if (data.getCmdId() == ClientWifiCmd.CMD_FILE_OPTION.value() && engine.listener != null) {
            engine.listener.onNotice(tag);
        }
    }

    @Override
    public void onData(WifiSocketSession session, ClientWifiSocketData data) {
        if (data.getCmdId() == ClientWifiCmd.CMD_FILE_OPTION.value()) {
            if (engine.fileSender != null) {
                // Each handler gets the engine and its role as they are at this moment, not as
                // they were when the listener was built.
                engine.fileSender.handleMessage(session, data, engine, engine.role);
            }
        } else if (data.getCmdId() == ClientWifiCmd.CMD_USER_INFO.value()) {
            if (engine.transferHandler != null) {
                engine.transferHandler.handleMessage(session, data, engine, engine.role);
            }
        } else if (data.cmdId == ClientWifiCmd.CMD_HEARTBEAT.value()) {
            if (engine.messageSender != null) {
                // A heartbeat passes only the session's description to keepAlive; nothing is sent
                // back from here.
                engine.messageSender.keepAlive(session.description);
            }
        } else if (data.cmdId == ClientWifiCmd.CMD_SWITCH_PHONE.value()) {
            if (engine.switchHandler != null) {
                engine.switchHandler.handleMessage(session, data, engine, engine.role);
            }
        }
    }
}
