/*
 * Static helpers for the android.hardware.Camera API: one picks a camera index by facing, and the
 * other derives the preview rotation in degrees from the camera's mounting orientation and the
 * current display rotation.
 */
package com.tencent.huanji.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

public class CameraUtils {
    public static int findCameraId(int cameraType) {
        int cameraId = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // Type 1 looks for a front camera and type 2 for a back one; any other type, no match, or
        // every lookup throwing all return index 0. An index whose lookup throws is skipped, so
        // the scan continues.
        if (cameraType == 1) {
            int n = Camera.getNumberOfCameras();
            for (int i = 0; i < n; i++) {
                try {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        return i;
                    }
                } catch (Throwable e) {
                }
            }
        } else if (cameraType == 2) {
            int n = Camera.getNumberOfCameras();
            for (int i = 0; i < n; i++) {
                try {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        return i;
                    }
                } catch (Throwable e) {
                }
            }
        }

        return cameraId;
    }

    public static int getDisplayOrientation(Activity activity, int cameraId, android.hardware.Camera camera) {
        Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            // Example: a front sensor at 270 with the display at 90 gives (270+90)%360 = 0, then
            // (360-0)%360 = 0; with the display at 0 it gives 270, then 90.
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // Adding 360 keeps the value non-negative, since Java's % keeps the dividend's sign:
            // sensor 0 with display 270 gives 90.
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }
}
