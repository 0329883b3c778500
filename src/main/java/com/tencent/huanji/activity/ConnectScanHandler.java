/*
 * Handler that drives the connect page's camera scan loop. Code 1 carries a decode outcome in
 * arg1, and code 2 restarts scanning. Nothing decoded re-arms a one-shot preview callback, so each
 * failed frame triggers the capture of exactly one more.
 */
package com.tencent.huanji.activity;

import android.os.Handler;
import android.os.Message;

import com.tencent.huanji.utils.LogUtil;

class ConnectScanHandler extends Handler {
    final ConnectActivity activity;

    ConnectScanHandler(ConnectActivity connectActivity) {
        activity = connectActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // arg1: 0 = nothing decoded, request the next frame; 1 = decoded
                switch (message.arg1) {
                    case 0:
                        // The flag is cleared before re-arming so the next preview frame is
                        // treated as a new scan attempt.
                        activity.previewStarted = false;
                        if (activity.camera != null) {
                            try {
                                // The one-shot callback fires for a single frame only, so it must
                                // be set again after every failed decode or scanning stops.
                                activity.camera.setOneShotPreviewCallback(activity.previewCallback);
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        }
                        return;
                    case 1:
                        LogUtil.log("CameraDecoder", "scan success");
                        // The decoded result travels in the message's data bundle.
                        activity.handleScanResult(message.getData());
                        return;
                    default:
                        return;
                }
            // Every inner case of code 1 returns, so control never falls through into this case.
            case 2:
                activity.restartScan();
                break;
            default:
                break;
        }
    }
}
