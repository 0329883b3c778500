/*
 * Calls reconnectAp on the ConnectActivity; SwitchPhoneCallback2.onEnabledChanged starts it after
 * a failed AP connect while retries stay under three.
 */
package com.tencent.huanji.activity;

class RestartConnectRunnable
    implements Runnable
{

    RestartConnectRunnable(SwitchPhoneCallback2 switchphonecallback2)
    {
        callback = switchphonecallback2;
    }

    @Override
    public void run()
    {
        callback.activity.reconnectAp();
    }

    final SwitchPhoneCallback2 callback;
}
