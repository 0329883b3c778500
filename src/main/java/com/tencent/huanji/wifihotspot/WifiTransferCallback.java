/*
 * Event interface that the engine's owner implements and installs with
 * WifiTransferEngine.setListener, which also hands it to the file, peer and switch handlers. In
 * the listeners shown, socket packet progress arrives at onSendProgress, file-option data progress
 * at onProgress, client connect results and client session loss at onWifiStateChanged, server
 * socket state at onServerStateChanged and hotspot state at onConnectionChanged.
 */
package com.tencent.huanji.wifihotspot;

import com.tencent.huanji.permission.PermissionCallback;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;
import com.tencent.huanji.wifihotspot.wifisocket.jce.UserInfo;

import java.util.ArrayList;

/**
 * Engine 对外暴露的回调接口，覆盖连接、文件进度、一键换机、用户状态等事件。
 */
public interface WifiTransferCallback {
    byte startTransfer(String jobId, String filePath, String fileName, String category, String sessionId, long fileSize);

    void onStopped();

    void onPermissionRequired(PermissionCallback callback);

    void onUserJoined(UserInfo newUser);

    void onNotice(String tag);

    void onProgress(String tag, long received, long total, float speed);

    void onFileReceived(String tag, String absolutePath);

    void onFileSent(String jobId, String filePath, String category, String sessionId);

    /**
     * SocketDataListener calls this with status 3 for file-option packets of option type 3.
     */
    void onSwitchResult(String jobId, String filePath, String category, String sessionId, byte status);

    void onRequestReceived(String tag, String fullName, String fileId, String fingerPrint, String type);

    void onUserStatus(String sessionId, boolean isOnline);

    void onUserListUpdated(ArrayList<UserInfo> users);

    void onConnectionChanged(boolean isOnline);

    void onUserConnectionChanged(boolean created, UserInfo user);

    void onReady();

    void onSwitchListReceived(ArrayList<SwitchItem> items);

    void onWifiStateChanged(boolean isReady);

    void onError(String error);

    void onSendProgress(String tag, long received, long total, float speed);

    void onCompleted();

    void onFailed(String error);

    void onServerStateChanged(boolean isServerReady);
}
