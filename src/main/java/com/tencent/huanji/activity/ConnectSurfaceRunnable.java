/*
 * Task that opens the camera on the given surface holder through the connect activity, so camera
 * setup can run on another thread.
 */
package com.tencent.huanji.activity;

import android.view.SurfaceHolder;

class ConnectSurfaceRunnable implements Runnable {
    final ConnectActivity activity;
    final SurfaceHolder holder;

    ConnectSurfaceRunnable(ConnectActivity connectActivity, SurfaceHolder surfaceHolder) {
        activity = connectActivity;
        holder = surfaceHolder;
    }

    @Override
    public void run() {
        activity.openCamera(holder);
    }
}
