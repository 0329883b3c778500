/*
 * Drives CfgInstallProgressAnimView: each message with what 1 runs one calFactor step, which
 * queues the next message itself.
 */
package com.tencent.huanji.apkpatchgear.ui;

import android.os.Handler;
import android.os.Message;

class AnimHandler extends Handler {

    final CfgInstallProgressAnimView animView;

    AnimHandler(CfgInstallProgressAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                animView.calFactor();
                break;
        }
    }
}
