/*
 * Listener for the blocking dialog SwitchPhoneCallback2.onStarted shows; both the button and
 * cancel only finish the ConnectActivity, leaving the switch session as it is.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst.OneBtnDialogInfo;

class OtherPhoneDialogListener extends OneBtnDialogInfo
{

    OtherPhoneDialogListener(SwitchPhoneCallback2 switchphonecallback2)
    {
        super();
        callback = switchphonecallback2;
    }

    @Override
    public void onCancell()
    {
        callback.activity.finish();
    }

    @Override
    public void onBtnClick()
    {
        callback.activity.finish();
    }

    final SwitchPhoneCallback2 callback;
}
