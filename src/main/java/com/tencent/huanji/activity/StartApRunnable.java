/*
 * Starts AP creation with createAp(true) for CreateApDialogListener's activity; that listener runs
 * it only when no AP exists, after resetting the retry count and setting state 1.
 */
package com.tencent.huanji.activity;

import android.content.Context;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class StartApRunnable
    implements Runnable
{

    StartApRunnable(CreateApDialogListener createapdialoglistener)
    {
        callback = createapdialoglistener;
    }

    @Override
    public void run()
    {
        SwitchPhoneManager.getInstance((Context)callback.activity).createAp(true);
    }

    final CreateApDialogListener callback;
}
