/*
 * One automatic retry of AP creation, started by SwitchPhoneCallback2.onFinished after a failed
 * attempt.
 */
package com.tencent.huanji.activity;

import android.content.Context;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class RetryCreateApRunnable
    implements Runnable
{

    RetryCreateApRunnable(SwitchPhoneCallback2 switchphonecallback2)
    {
        callback = switchphonecallback2;
    }

    @Override
    public void run()
    {
        // Skipped entirely if an AP already exists, so no counter moves. Otherwise the retry count
        // rises before createAp runs, which lets onFinished stop, e.g. retries 1, 2, 3 fail, then
        // the next failure calls onCreateApFailed.
        if(!SwitchPhoneManager.getInstance((Context)callback.activity).isApCreated())
        {
            callback.activity.createApRetryCount++;
            callback.activity.createApTotalCount++;
            SwitchPhoneManager.getInstance((Context)callback.activity).createAp(true);
            callback.activity.state = 1;
        }
    }

    final SwitchPhoneCallback2 callback;
}
