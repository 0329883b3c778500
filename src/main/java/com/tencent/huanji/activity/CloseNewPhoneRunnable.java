/*
 * Closes the SwitchPhoneManager session of the callback's ConnectActivity;
 * SwitchPhoneCallback2.onUsersUpdated starts it when the user list empties in state 2 or 3, right
 * before finishing.
 */
package com.tencent.huanji.activity;

import android.content.Context;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class CloseNewPhoneRunnable
    implements Runnable
{

    CloseNewPhoneRunnable(SwitchPhoneCallback2 switchphonecallback2)
    {
        callback = switchphonecallback2;
    }

    @Override
    public void run()
    {
        SwitchPhoneManager.getInstance((Context)callback.activity).close();
    }

    final SwitchPhoneCallback2 callback;
}
