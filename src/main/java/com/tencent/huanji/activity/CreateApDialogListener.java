/*
 * Handles the dialog offered after creating the access point failed. The right button starts a
 * fresh round of attempts, while the left button and cancel report the failure with the attempt
 * total and finish ConnectActivity. Every path clears isCreateApDialogShowing.
 */
package com.tencent.huanji.activity;

import android.content.Context;

import com.tencent.huanji.AppConst.TwoBtnDialogInfo;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.TemporaryThreadManager;

class CreateApDialogListener extends TwoBtnDialogInfo
{

    CreateApDialogListener(ConnectActivity connectactivity)
    {
        super();
        activity = connectactivity;
    }

    @Override
    public void onRightBtnClick()
    {
        // Resetting createApRetryCount to 0 gives this round the full three automatic retries in
        // SwitchPhoneCallback2.onFinished. createApTotalCount keeps counting across rounds for the
        // report.
        activity.state = 1;
        activity.createApRetryCount = 0;
        activity.createApTotalCount++;
        // If an AP already exists, no creation is started, though state and counters have still
        // been updated.
        if(!SwitchPhoneManager.getInstance((Context)activity).isApCreated())
            TemporaryThreadManager.get().start(new StartApRunnable(this));
        activity.isCreateApDialogShowing = false;
    }

    @Override
    public void onLeftBtnClick()
    {
        activity.isCreateApDialogShowing = false;
        EventReporter.report("NewPhone_CreateAp", false, new String[] {
            String.valueOf(activity.createApTotalCount)
        });
        activity.finish();
    }

    @Override
    public void onCancell()
    {
        activity.isCreateApDialogShowing = false;
        EventReporter.report("NewPhone_CreateAp", false, new String[] {
            String.valueOf(activity.createApTotalCount)
        });
        activity.finish();
    }

    final ConnectActivity activity;
}
