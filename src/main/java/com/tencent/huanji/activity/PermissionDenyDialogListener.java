/*
 * Listener for the dialog shown after a permission was denied. The right button opens settings
 * through the callback, while the left button or cancel only clear isRequestingPermission. The
 * settings path leaves the flag set, e.g. until a later grant in PermissionRequestCallback clears
 * it.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst.TwoBtnDialogInfo;
import com.tencent.huanji.permission.PermissionCallback;

class PermissionDenyDialogListener extends TwoBtnDialogInfo
{

    PermissionDenyDialogListener(ConnectActivity connectactivity, PermissionCallback permissioncallback)
    {
        super();
        activity = connectactivity;
        permission = permissioncallback;
    }

    @Override
    public void onRightBtnClick()
    {
        permission.openSettings();
    }

    @Override
    public void onLeftBtnClick()
    {
        activity.isRequestingPermission = false;
    }

    @Override
    public void onCancell()
    {
        activity.isRequestingPermission = false;
    }

    final ConnectActivity activity;
    final PermissionCallback permission;
}
