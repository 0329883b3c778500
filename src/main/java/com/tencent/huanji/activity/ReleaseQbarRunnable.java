/*
 * Closes the camera, then releases the native QR decoder; the release is skipped when qbarNative
 * is null or isQbarInited is false.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.utils.LogUtil;

class ReleaseQbarRunnable
    implements Runnable
{

    ReleaseQbarRunnable(ConnectActivity connectactivity)
    {
        activity = connectactivity;
    }

    @Override
    public void run()
    {
        activity.closeCamera();
        if(activity.qbarNative != null && activity.isQbarInited)
        {
            LogUtil.log("BussinessEngine-ConnectActivity", "qbarNative.release()....");
            activity.qbarNative.release();
        }
    }

    final ConnectActivity activity;
}
