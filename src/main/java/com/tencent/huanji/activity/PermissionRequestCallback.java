/*
 * Runs ConnectActivity's permission request. PermissionManager decides whether a rationale is
 * needed, and the activity shows explanation or denial dialogs that call back into this object. A
 * grant starts the camera if its surface is ready. isRequestingPermission is cleared on grant,
 * while denial leaves that to the denial dialog.
 */
package com.tencent.huanji.activity;

import android.util.Log;

import com.tencent.huanji.permission.PermissionCallback;
import com.tencent.huanji.permission.PermissionManager;

class PermissionRequestCallback extends PermissionCallback
{

    PermissionRequestCallback(ConnectActivity connectactivity, String s)
    {
        super(s);
        activity = connectactivity;
    }

    @Override
    public void onPermissionDenied(String s)
    {
        Log.e("PermissionManager", (new StringBuilder()).append("\u3010\u6743\u9650\u88ab\u62d2\u7edd\uff0c\u65e0\u6cd5\u83b7\u5f97\u5bf9\u5e94\u4fe1\u606f\u3011").append(s).toString());
        // The dialog gets this callback so its settings button can call openSettings on it.
        activity.showPermissionDeniedDialog(this);
    }

    @Override
    public void onPermissionGranted(String s)
    {
        Log.i("PermissionManager", (new StringBuilder()).append("\u3010\u6743\u9650\u83b7\u53d6\u6210\u529f\u3011").append(s).toString());
        // Starting the camera needs both hasSurface and a non-null holder; otherwise only
        // isRequestingPermission changes here, and cameraPermissionDenied keeps its value.
        if(activity.hasSurface && activity.surfaceHolder != null)
        {
            activity.cameraPermissionDenied = false;
            activity.initCamera(activity.surfaceHolder);
        }
        activity.isRequestingPermission = false;
    }

    @Override
    public boolean needExplanation()
    {
        // Only the first permission in the list is checked, so with several permissions the
        // rationale answer comes from index 0 alone.
        Log.i("PermissionManager", (new StringBuilder()).append("needExplanation. permission=").append((String)permissions.get(0)).toString());
        return PermissionManager.getInstance().shouldShowRationale(permissions.get(0));
    }

    @Override
    public void showExplanation()
    {
        activity.showPermissionExplanationDialog(this);
    }

    @Override
    public boolean isRequired()
    {
        return true;
    }

    final ConnectActivity activity;
}
