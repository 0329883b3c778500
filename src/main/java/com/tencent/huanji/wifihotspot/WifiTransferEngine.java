/*
 * Owns one Wi-Fi transfer, run as either server or client. startServer or startClient sets the
 * role and connect type and attaches the hotspot listener; hotspot events then build the socket
 * server or client, and the socket listeners update this object's package-private fields, such as
 * connected, the sockets and the stat result, as events arrive. The send methods choose the client
 * socket or the server according to the role. Handlers are created in the constructor, the
 * external callback must be installed with setListener, and release tears everything down and
 * nulls most handlers until initHandlers runs again.
 */
package com.tencent.huanji.wifihotspot;

import android.content.Context;

import com.tencent.huanji.wifihotspot.control.FileOptionLogic;
import com.tencent.huanji.wifihotspot.control.HeartbeatCallback;
import com.tencent.huanji.wifihotspot.control.HeartbeatManager;
import com.tencent.huanji.wifihotspot.control.PeerManager;
import com.tencent.huanji.wifihotspot.control.SwitchPhoneLogic;
import com.tencent.huanji.wifihotspot.wifi.HotspotCallback;
import com.tencent.huanji.wifihotspot.wifi.HotspotManager;
import com.tencent.huanji.wifihotspot.wifisocket.ClientSession;
import com.tencent.huanji.wifihotspot.wifisocket.ConnectionListener;
import com.tencent.huanji.wifihotspot.wifisocket.DualConnectionClient;
import com.tencent.huanji.wifihotspot.wifisocket.MessageListener;
import com.tencent.huanji.wifihotspot.wifisocket.WifiSocketServer;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;
import com.tencent.huanji.wifihotspot.wifisocket.jce.UserInfo;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketPacket;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Orchestrates Wi-Fi 直连传输。管理热点创建、WifiSocketServer/DualConnectionClient、心跳、统计以及 FileOptionLogic/PeerManager/SwitchPhoneLogic。
 */
public class WifiTransferEngine {

    public enum EWifiTransferRole { EWifiTransferServer, EWifiTransferClient }

    private Context context = null;  // 上下文，用于创建HotspotManager
    /**
     * A new random UUID for each engine; getLocalId returns it, and it is handed to every socket
     * server and client built here.
     */
    String sessionId = UUID.randomUUID().toString();  // 唯一会话标识
    private HotspotManager hotspotManager = null;  // 热点/连接管理
    WifiSocketServer socketServer = null;  // 服务端Socket
    DualConnectionClient socketClient = null;  // 客户端Socket
    PeerManager transferHandler = null;  // 用户、伙伴、在线状态
    FileOptionLogic fileSender = null;  // 文件请求协议
    HeartbeatManager messageSender = null;  // 心跳保活
    SwitchPhoneLogic switchHandler = null;  // 一键换机协议
    boolean connected = false;  // 连接状态(Wifi Or Socket)
    /**
     * Only startServer and startClient change the role, so before either is called the engine acts
     * as a client.
     */
    EWifiTransferRole role = EWifiTransferRole.EWifiTransferClient;  // 设备角色(Server/Client)
    WifiTransferCallback listener = null;  // 外部回调
    StatRecorder statRecorder = new StatRecorder();  // 连接/资源统计
    String remoteAddress = null;  // 服务端IP缓存
    /**
     * These listeners keep this engine and read its fields when events arrive, so replacing a
     * socket or handler here changes what later events reach.
     */
    private HotspotCallback wifiListener = new WifiConnectListener(this);  // Hotspot回调
    ConnectionListener socketListener = new SocketStateListener(this);  // Socket生命周期
    MessageListener socketDataListener = new SocketDataListener(this);  // Socket数据协议
    HeartbeatCallback transferListener = new TransferListener(this);  // 心跳回调

    public WifiTransferEngine(Context context) {
        this.context = context;
        // Handlers exist right after construction, but none has an external callback until
        // setListener is called.
        initHandlers();
    }

    public boolean isClientRole() {
        return role == EWifiTransferRole.EWifiTransferClient;
    }

    public boolean startHotspot() {
        if (hotspotManager == null) {
            hotspotManager = new HotspotManager(context);
        }

        // Unlike startServer, this sets neither the role nor the hotspot callback.
        return hotspotManager.enableHotspot();
    }

    public void stopHotspot() {
        if (hotspotManager != null) {
            // Only the DHCP watch is stopped; the manager is kept for reuse.
            hotspotManager.stopDhcpWatch();
        }
    }

    public void startServer(String ssid, String password) {
        if (ssid == null || password == null) {
            // Null credentials return before the role or the statistics change.
            return;
        }
        role = EWifiTransferRole.EWifiTransferServer;
        // Connect type 2 is recorded for the server role, and startClient records 1 for the client
        // role.
        statRecorder.setConnectType((byte) 2);
        if (hotspotManager == null) {
            hotspotManager = new HotspotManager(context);
        }

        // The callback must be set before startHotspot so that onStateChanged can start the
        // socket server.
        hotspotManager.setCallback(wifiListener);
        hotspotManager.startHotspot(ssid, password);
    }

    public boolean startClient(String ssid, String password) {
        if (ssid == null || password == null) {
            return false;
        }
        role = EWifiTransferRole.EWifiTransferClient;
        statRecorder.setConnectType((byte) 1);
        if (hotspotManager == null) {
            hotspotManager = new HotspotManager(context);
        }

        hotspotManager.setCallback(wifiListener);
        return hotspotManager.connect(ssid, password);
    }

    public boolean isHotspotEnabled() {
        return hotspotManager != null ? hotspotManager.isConnectedToHotspot() : false;
    }

    public boolean isWifiAvailable() {
        // Without a manager this reports true, while the two checks beside it report false.
        return hotspotManager != null ? hotspotManager.hasNoGateway() : true;
    }

    public boolean isHotspotActive() {
        return hotspotManager != null ? hotspotManager.isApEnabled() : false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void close() {
        // Statistics are committed first, so a later commit, as in release, does nothing.
        statRecorder.commit();
        if (transferHandler != null) {
            transferHandler.clearUsers(role);
        }
        if (hotspotManager != null) {
            hotspotManager.stop();
            hotspotManager = null;
        }
        // The client socket is stopped only in the client role; the socket server and the handlers
        // stay in place, unlike in release.
        if (socketClient != null && role == EWifiTransferRole.EWifiTransferClient) {
            socketClient.stop();
            socketClient = null;
        }
        connected = false;
    }

    public boolean hasClient(String sessionId) {
        if (role == EWifiTransferRole.EWifiTransferServer) {
            // For example, in the server role with no matching session this is false, while in the
            // client role it is true for any id, null included.
            return (socketServer != null && sessionId != null) && (socketServer.findSession(sessionId) != null);
        }
        return true;
    }

    // 释放引擎资源
    public void release() {
        statRecorder.commit();
        if (transferHandler != null) {
            transferHandler.clearUsers(role);
        }
        // The callback is cleared before the sockets stop, so any close event that reaches
        // SocketStateListener after this point is not forwarded.
        listener = null;
        if (switchHandler != null) {
            switchHandler.setListener(null);
        }
        if (socketClient != null) {
            socketClient.stop();
            socketClient = null;
        }

        if (socketServer != null) {
            socketServer.stop();
            socketServer = null;
        }

        if (hotspotManager != null) {
            // The hotspot manager is stopped but kept, whereas close also drops it.
            hotspotManager.stop();
        }

        if (transferHandler != null) {
            transferHandler.setListener(null);
            transferHandler = null;
        }

        if (fileSender != null) {
            fileSender.setListener(null);
            fileSender = null;
        }

        if (messageSender != null) {
            messageSender.setCallback(null);
            messageSender.setEngine(null);
            messageSender.stop();
            messageSender = null;
        }

    }

    public void connectToServer() {
        if (socketClient != null) {
            socketClient.stop();
        }

        // remoteAddress is set only by a successful hotspot connect result, so this reconnects to
        // the last server reached that way.
        socketClient = new DualConnectionClient(remoteAddress, sessionId);
        socketClient.setListener(socketListener);
        socketClient.setMessageListener(socketDataListener);
        socketClient.start();
    }

    public void sendData(WifiSocketPacket packet) {
        if (packet == null) {
            return;
        }

        // A client sends on its one server connection; the server broadcasts through PeerManager
        // and needs both that handler and the socket server.
        if (role == EWifiTransferRole.EWifiTransferClient) {
            if (socketClient != null) {
                socketClient.send(packet);
            }
        } else {
            if (socketServer != null && transferHandler != null) {
                transferHandler.broadcastMessage(this, packet);
            }
        }
    }

    public void sendDataTo(WifiSocketPacket packet, String remoteId) {
        if (packet == null || remoteId == null) {
            return;
        }

        // In the client role remoteId is only checked for null; the packet still goes to the
        // server.
        if (role == EWifiTransferRole.EWifiTransferClient) {
            if (socketClient != null) {
                socketClient.send(packet);
            }
        } else {
            if (socketServer != null) {
                socketServer.sendToSession(packet, remoteId);
            }
        }
    }

    /**
     * Returns the session's remote host, or null when there is no socket server or no such
     * session.
     */
    public String getClientName(String sessionId) {
        String clientName = null;
        if (socketServer != null) {
            ClientSession session = socketServer.findSession(sessionId);
            if (session != null) {
                clientName = session.getRemoteHost();
            }
        }

        return clientName;
    }

    public void sendDataToClient(WifiSocketPacket packet, String sessionId) {
        if (packet == null || sessionId == null) {
            return;
        }

        if (role == EWifiTransferRole.EWifiTransferClient) {
            if (socketClient != null) {
                socketClient.send(packet);
            }
        } else {
            if (socketServer != null) {
                // Unlike sendDataTo, the server role passes the id to broadcastToSessions instead
                // of sendToSession.
                socketServer.broadcastToSessions(packet, sessionId);
            }
        }
    }

    public String sendRequest(String caption, String path, byte fileType, String folderId, int switchId) {
        if (fileSender != null) {
            // The resource is counted before sending, whatever the send's outcome; fileType goes
            // only to the statistics, not to sendTypedFile.
            statRecorder.countResource(fileType);
            return fileSender.sendTypedFile(this, caption, path, getLocalId(), folderId, switchId);
        }

        return null;
    }

    public void notifyUserJoin(UserInfo user) {
        if (transferHandler != null) {
            transferHandler.sendUserAck(user, this, role);
        }
    }

    /**
     * Despite the name, this sends the given user a reject (PeerManager.sendReject).
     */
    public void notifyUserLeave(UserInfo exclude) {
        if (transferHandler != null) {
            transferHandler.sendReject(exclude, this);
        }
    }

    public void recordFinish() {
        // Socket events later write 0 or 2 to the same field, so the last result written before
        // commit is the one kept.
        statRecorder.setResult((byte) 3);
    }

    public String getLocalId() {
        return sessionId;
    }

    public void initHandlers() {
        // Each handler is made only when null, so calling this again after release rebuilds just
        // the ones release nulled; rebuilt handlers have no callback until setListener.
        if (transferHandler == null) {
            transferHandler = new PeerManager();
        }

        if (fileSender == null) {
            fileSender = new FileOptionLogic();
        }

        if (messageSender == null) {
            messageSender = new HeartbeatManager(this);
        }

        if (switchHandler == null) {
            switchHandler = new SwitchPhoneLogic();
        }
    }

    public void setListener(WifiTransferCallback listener) {
        // HeartbeatManager is not given this callback; its callback is set to the TransferListener
        // when a session opens or the server connects.
        this.listener = listener;
        if (fileSender != null) {
            fileSender.setListener(listener);
        }
        if (transferHandler != null) {
            transferHandler.setListener(listener);
        }
        if (switchHandler != null) {
            switchHandler.setListener(listener);
        }
    }

    public void sendSwitchRequest(UserInfo user, ArrayList<SwitchItem> list) {
        switchHandler.sendItemList(this, user, list);
    }

    public void acceptSwitch() {
        switchHandler.sendSwitchBegin(this);
    }

    public void rejectSwitch() {
        switchHandler.sendSwitchEnd(this);
    }

    public UserInfo getUserInfo(String sessionId) {
        // release nulls transferHandler, so after release this needs initHandlers before it is
        // called.
        return transferHandler.findUser(sessionId);
    }

    public void disconnectUser(String sessionId) {
        if (transferHandler != null) {
            // Sends PeerManager.sendLogin for the session; nothing is closed locally.
            transferHandler.sendLogin(this, sessionId);
        }
    }

    public boolean isWifiEnabled() {
        // Unlike isHotspotEnabled, this creates the manager as a side effect when none exists.
        if (hotspotManager == null) {
            hotspotManager = new HotspotManager(context);
        }

        return hotspotManager.isHotspotEnabled();
    }

    public void setHotspotEnabled(boolean enable) {
        if (hotspotManager == null) {
            hotspotManager = new HotspotManager(context);
        }

        hotspotManager.notifyWifiState(enable);
    }
}
