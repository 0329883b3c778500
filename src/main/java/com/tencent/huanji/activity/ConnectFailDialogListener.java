/*
 * Handles ConnectActivity's connect-failure dialog. Cancel and the left button both close the
 * switch session on a worker, report the failure and finish the activity. The right button runs
 * retryConnect on a worker and keeps the activity open. All three handlers pass the same check on
 * action and activity state.
 */
package com.tencent.huanji.activity;

import android.content.Context;

import com.tencent.huanji.AppConst.TwoBtnDialogInfo;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.TemporaryThreadManager;

class ConnectFailDialogListener extends TwoBtnDialogInfo
{

    ConnectFailDialogListener(ConnectActivity connectactivity, int i)
    {
        super();
        activity = connectactivity;
        action = i;
    }

    @Override
    public void onCancell()
    {
        // Action 4 acts only while the activity is in state 4, and any other action always acts;
        // e.g. action 4 with state 5 makes this cancel do nothing.
        if(action != 4 || activity.state == 4)
        {
            TemporaryThreadManager.get().start(new CancelCloseRunnable(this));
            // The event depends on how far the link got: with no AP connection the AP step is
            // reported as user-cancelled with the total AP connect attempts; otherwise the
            // conversation step is reported as failed.
            if(!SwitchPhoneManager.getInstance((Context)activity).isApConnected())
                EventReporter.report("OldPhone_ConnectAp", false, 0L, new String[] {
                    "user_canceled_after_fail", String.valueOf(activity.connectApTotalCount)
                });
            else
                EventReporter.report("OldPhone_Build_Conversation", false, new String[] {
                    "fail"
                });
            activity.finish();
        }
    }

    @Override
    public void onLeftBtnClick()
    {
        if(action != 4 || activity.state == 4)
        {
            TemporaryThreadManager.get().start(new CancelLeftRunnable(this));
            if(!SwitchPhoneManager.getInstance((Context)activity).isApConnected())
                EventReporter.report("OldPhone_ConnectAp", false, 0L, new String[] {
                    "user_canceled_after_fail", String.valueOf(activity.connectApTotalCount)
                });
            else
                EventReporter.report("OldPhone_Build_Conversation", false, new String[] {
                    "fail"
                });
            activity.finish();
        }
    }

    @Override
    public void onRightBtnClick()
    {
        // Same action and state guard as the other buttons; on a pass, retryConnect runs on a
        // worker and the activity stays open.
        if(action != 4 || activity.state == 4)
            TemporaryThreadManager.get().start(new RetryConnectRunnable(this));
    }

    final ConnectActivity activity;
    final int action;
}
