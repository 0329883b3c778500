/*
 * Handler bound to the given looper that runs BaseActivity's static background check for message
 * code 10086. It ignores every other code.
 */
package com.tencent.huanji.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CheckBackgroundHandler extends Handler {
    CheckBackgroundHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 10086:
                BaseActivity.checkAppIsGoBackground();
            default:
        }
    }
}
