/*
 * Shows one long toast (duration 1 is Toast.LENGTH_LONG) saying why the camera could not be used;
 * any exception while building or showing the toast is printed and not thrown.
 */
package com.tencent.huanji.activity;

import android.widget.Toast;

class CameraErrorToastRunnable
    implements Runnable
{

    CameraErrorToastRunnable(ConnectActivity connectactivity, boolean flag, int i)
    {
        activity = connectactivity;
        cameraFound = flag;
        errorCode = i;
    }

    @Override
    public void run()
    {
        try
        {
            // No camera gives the not-found text. With a camera, a non-zero errorCode gives the
            // no-permission text and zero gives the generic open error, e.g. (true, 0) shows the
            // open-camera message.
            if(cameraFound)
            {
                if(errorCode != 0)
                    Toast.makeText(activity.getApplicationContext(), com.tencent.huanji.R.string.toast_error_camera_no_permission, 1).show();
                else
                    Toast.makeText(activity.getApplicationContext(), com.tencent.huanji.R.string.toast_error_in_open_camera, 1).show();
            } else
            {
                Toast.makeText(activity.getApplicationContext(), com.tencent.huanji.R.string.toast_error_camera_not_found, 1).show();
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    final ConnectActivity activity;
    final int errorCode;
    final boolean cameraFound;
}
