package com.tencent.huanji.activity;

import android.content.Context;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

/**
 * Closes the SwitchPhoneManager session of the error dialog's ConnectActivity;
 * ErrorDialogListener.onBtnClick starts it before finishing the activity.
 */
class ReleaseRunnable2
    implements Runnable
{

    ReleaseRunnable2(ErrorDialogListener errordialoglistener)
    {
        callback = errordialoglistener;
    }

    @Override
    public void run()
    {
        SwitchPhoneManager.getInstance((Context)callback.activity).close();
    }

    final ErrorDialogListener callback;
}
