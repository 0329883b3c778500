/*
 * Timer tick that hands the current camera preview frame, its size and the native decoder to a
 * CameraDecoder on the activity's decode executor.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.camera.CameraDecoder;

import java.util.TimerTask;

class StartCaptureTask extends TimerTask
{

    StartCaptureTask(ConnectActivity connectactivity)
    {
        super();
        activity = connectactivity;
    }

    @Override
    public void run()
    {
        // isDecoding is set before the job is queued, so later ticks skip while a decode is
        // pending; the frame fields are read at this moment.
        if(!activity.isDecoding)
        {
            activity.isDecoding = true;
            activity.decodeExecutor.execute(new CameraDecoder(activity.handler, activity.previewData, activity.previewWidth, activity.previewHeight, activity.qbarNative));
        }
    }

    final ConnectActivity activity;
}
