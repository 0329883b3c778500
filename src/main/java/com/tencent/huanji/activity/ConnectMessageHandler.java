/*
 * Handler for the connect activity, built with the no-argument Handler constructor and so bound to
 * the creating thread's looper. It hands every message to the base Handler.
 */
package com.tencent.huanji.activity;

import android.os.Handler;
import android.os.Message;

class ConnectMessageHandler extends Handler {
    final ConnectActivity activity;

    ConnectMessageHandler(ConnectActivity connectActivity) {
        activity = connectActivity;
    }

    @Override
    public void handleMessage(Message message) {
        int i = message.what;
        super.handleMessage(message);
    }
}
