/*
 * Closes the SwitchPhoneManager session of the connect-fail dialog's ConnectActivity;
 * ConnectFailDialogListener.onCancell hands it to TemporaryThreadManager before finishing the
 * activity.
 */
package com.tencent.huanji.activity;

import android.content.Context;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class CancelCloseRunnable
    implements Runnable
{

    CancelCloseRunnable(ConnectFailDialogListener connectfaildialoglistener)
    {
        callback = connectfaildialoglistener;
    }

    @Override
    public void run()
    {
        SwitchPhoneManager.getInstance((Context)callback.activity).close();
    }

    final ConnectFailDialogListener callback;
}
