/*
 * Listener for the permission explanation dialog. The right button goes on to request the
 * permission through the PermissionCallback, while the left button and cancel both call cancel()
 * on it.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst.TwoBtnDialogInfo;
import com.tencent.huanji.permission.PermissionCallback;

class PermissionAllowDialogListener extends TwoBtnDialogInfo
{

    PermissionAllowDialogListener(ConnectActivity connectactivity, PermissionCallback permissioncallback)
    {
        super();
        activity = connectactivity;
        permission = permissioncallback;
    }

    @Override
    public void onRightBtnClick()
    {
        permission.request();
    }

    @Override
    public void onLeftBtnClick()
    {
        permission.cancel();
    }

    @Override
    public void onCancell()
    {
        permission.cancel();
    }

    final ConnectActivity activity;
    final PermissionCallback permission;
}
