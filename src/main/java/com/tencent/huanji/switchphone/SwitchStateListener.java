/*
 * Callbacks for the phone-switch link: enabled state, peers added or updated, plain and paired
 * messages, pairing failures, start, finish and per-phone connection status.
 */
package com.tencent.huanji.switchphone;

import com.tencent.huanji.wifihotspot.wifisocket.jce.UserInfo;

import java.util.ArrayList;

public interface SwitchStateListener {
    void onEnabledChanged(boolean enabled);
    void onUserAdded(UserInfo peer);
    void onMessage(String data);
    void onPairMessage(String key, String data);
    void onStarted();
    void onPairFailed(String key, String reason);
    void onFinished(boolean success);
    void onStatusChanged(String phone, boolean connected);
    void onUsersUpdated(ArrayList<UserInfo> users);
    void onSwitchFinished();
}
