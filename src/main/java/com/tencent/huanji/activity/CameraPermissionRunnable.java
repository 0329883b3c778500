/*
 * Task that asks PermissionManager for the connect activity's permission through the activity's
 * callback. The shared permissionRequested flag stops it from asking twice.
 */
package com.tencent.huanji.activity;

import android.util.Log;

import com.tencent.huanji.permission.PermissionManager;

class CameraPermissionRunnable implements Runnable {
    final ConnectActivity activity;

    CameraPermissionRunnable(ConnectActivity connectActivity) {
        activity = connectActivity;
    }

    @Override
    public void run() {
        if (!activity.permissionRequested) {
            Log.i("PermissionManager", "\u672a\u83b7\u53d6CAMERA\u6743\u9650\uff0c\u5f00\u59cb\u8bf7\u6c42\u6743\u9650..");
            // The flag is set before the request, so later runs do nothing until something clears
            // it again.
            activity.permissionRequested = true;
            PermissionManager.getInstance().requestPermission(activity.permissionCallback);
        }
    }
}
