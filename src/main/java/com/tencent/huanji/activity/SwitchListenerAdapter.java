/*
 * Switch state listener for the selecting activity whose every callback body is empty. Start, user
 * updates, status changes, pairing results, messages and finish events all pass through with no
 * effect on the activity. Registering it therefore satisfies the SwitchStateListener interface
 * without reacting to any event.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.Global;
import com.tencent.huanji.switchphone.SwitchStateListener;
import com.tencent.huanji.wifihotspot.wifisocket.jce.UserInfo;

import java.util.ArrayList;

class SwitchListenerAdapter implements SwitchStateListener {
    final SelectItemsActivity outerActivity;

    SwitchListenerAdapter(SelectItemsActivity activity) {
        this.outerActivity = activity;
    }

    public void onStarted() {
    }

    public void onUsersUpdated(ArrayList<UserInfo> arrayList) {
    }

    public void onUserAdded(UserInfo user) {
        if (Global.getPhoneStatus() == Global.PhoneStatus.NEW_PHONE) {
        }
    }

    public void onStatusChanged(String userId, boolean isEnabled) {
    }

    public void onSwitchFinished() {
    }

    public void onMessage(String msg) {
    }

    public void onFinished(boolean result) {
    }

    public void onPairFailed(String userId, String msg) {
    }

    public void onPairMessage(String userId, String msg) {
    }

    public void onEnabledChanged(boolean isChecked) {
    }
}
