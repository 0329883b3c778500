/*
 * Listener for the blocking dialog SwitchPhoneCallback2.onMessage shows after it closes the
 * session; both the button and cancel only finish the ConnectActivity.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst.OneBtnDialogInfo;

class ExitDialogListener extends OneBtnDialogInfo
{

    ExitDialogListener(SwitchPhoneCallback2 switchphonecallback2)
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
