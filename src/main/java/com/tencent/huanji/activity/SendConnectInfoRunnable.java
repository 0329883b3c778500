/*
 * Passes the pair message's two strings to SwitchPhoneManager.sendConnectInfo.
 * SwitchPhoneCallback2.onPairMessage starts it only for a non-null first string on a phone whose
 * status is not NEW_PHONE.
 */
package com.tencent.huanji.activity;

import android.content.Context;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class SendConnectInfoRunnable
    implements Runnable
{

    SendConnectInfoRunnable(SwitchPhoneCallback2 switchphonecallback2, String s, String s1)
    {
        callback = switchphonecallback2;
        connectInfo = s;
        extraInfo = s1;
    }

    @Override
    public void run()
    {
        SwitchPhoneManager.getInstance((Context)callback.activity).sendConnectInfo(connectInfo, extraInfo);
    }

    final SwitchPhoneCallback2 callback;
    final String connectInfo;
    final String extraInfo;
}
