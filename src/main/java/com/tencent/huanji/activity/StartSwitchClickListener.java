/*
 * Branches on the phone chosen with the checkbox listeners. Each branch launches its connect
 * screen with a phone-type extra, sets the global phone status and reports the choice. Only the
 * old-phone branch starts the server.
 */
package com.tencent.huanji.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.huanji.Global;
import com.tencent.huanji.Global.PhoneStatus;
import com.tencent.huanji.switchphone.SwitchPhoneManager;

/**
 * Old phone: starts the server and then opens the connect screen with type 2. New phone: opens the
 * new-phone connect screen with type 1. The main screen's footer button.
 */
class StartSwitchClickListener implements View.OnClickListener {

    final SwitchPhoneActivity activity;

    StartSwitchClickListener(SwitchPhoneActivity switchPhoneActivity) {
        this.activity = switchPhoneActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.isOldPhoneSelected) {
            // The server is started before the connect screen opens, so it is already running when
            // that screen is created.
            SwitchPhoneManager.getInstance((Context) this.activity).startServer();
            Intent intent = new Intent();
            intent.putExtra("phone_type_key", 2);
            intent.setClass(this.activity, ConnectActivity.class);
            this.activity.startActivity(intent);
            // startActivity only queues the launch, so the status is already set when the connect
            // screen is created.
            Global.setPhoneStatus(PhoneStatus.OLD_PHONE);
            SwitchPhoneActivity.stReport(this.activity, "02", 200, "");
            // Returning keeps the new-phone branch for when the old phone is not chosen, including
            // when the flag still holds its initial value.
            return;
        }
        Intent intent2 = new Intent();
        intent2.setClass(this.activity, NewPhoneConnectActivity.class);
        intent2.putExtra("phone_type_key", 1);
        this.activity.startActivity(intent2);
        Global.setPhoneStatus(PhoneStatus.NEW_PHONE);
        SwitchPhoneActivity.stReport(this.activity, "01", 200, "");
    }
}
