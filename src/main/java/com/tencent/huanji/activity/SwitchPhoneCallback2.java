/*
 * Turns SwitchPhoneManager events into changes of ConnectActivity's integer state, plus reports,
 * dialogs and finish(). Several handlers act only when Global's phone status is not NEW_PHONE.
 * Close, reconnect, AP retry and sending connect info go through TemporaryThreadManager, while
 * dialogs and finish() are called directly. Retry counters on the activity allow up to three
 * automatic retries before the failure handlers take over.
 */
package com.tencent.huanji.activity;

import android.content.Context;

import com.tencent.huanji.AppConst.OneBtnDialogInfo;
import com.tencent.huanji.Global;
import com.tencent.huanji.component.dialog.DialogHelper;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.switchphone.SwitchStateListener;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;
import com.tencent.huanji.wifihotspot.wifisocket.jce.UserInfo;

import java.util.ArrayList;

/**
 * 监听{@link SwitchPhoneManager}中的各种状态，变化触发更新ConnectActivity的状态机
 */
class SwitchPhoneCallback2 implements SwitchStateListener
{

    SwitchPhoneCallback2(ConnectActivity connectactivity)
    {
        activity = connectactivity;
    }

    @Override
    public void onUsersUpdated(ArrayList<UserInfo> arraylist)
    {
        // The whole event is ignored when connectMode is 2.
        if(activity.connectMode != 2)
        {
            // An empty or null list in state 2 or 3 closes the session on a worker and finishes.
            // In any other state an empty list sets state 1, and a non-empty list sets state 2 and
            // stores its first user, e.g. state 1 with two users gives state 2 with the user at
            // index 0.
            if(activity.state != 2 && activity.state != 3 || arraylist != null && arraylist.size() != 0)
            {
                if(arraylist != null && arraylist.size() > 0)
                {
                    activity.state = 2;
                    EventReporter.report("NewPhone_LinkSuccess", true, new String[] {
                        "ok"
                    });
                    UserInfo userinfo = arraylist.get(0);
                    SwitchPhoneManager.getInstance((Context)activity).setUserInfo(userinfo);
                } else
                {
                    activity.state = 1;
                }
            } else
            {
                TemporaryThreadManager.get().start(new CloseNewPhoneRunnable(this));
                activity.finish();
            }
        }
    }

    @Override
    public void onPairMessage(String s, String s1)
    {
        // Sends only for a non-NEW_PHONE status and a non-null s; s1 is passed on as it is, null
        // or not.
        if(Global.getPhoneStatus() != com.tencent.huanji.Global.PhoneStatus.NEW_PHONE && s != null)
            TemporaryThreadManager.get().start(new SendConnectInfoRunnable(this, s, s1));
    }

    @Override
    public void onSwitchFinished()
    {
        // The item with key 16 supplies the count; when it is absent nothing is reported.
        SwitchItem switchItem = SwitchPhoneManager.getInstance((Context)activity).getSwitchItem(16);
        if(switchItem != null)
        {
            STInfoV2 stInfo = STInfoFactory.createInfo(activity, 100);
            stInfo.slotId = "04_001";
            stInfo.extraData = String.valueOf(switchItem.count);
            STReporter.reportPage(stInfo);
            EventReporter.report("NewPhone_ReceivedApkCount", true, new String[] {
                String.valueOf(switchItem.count)
            });
        }
    }

    @Override
    public void onStatusChanged(String s, boolean flag)
    {
        // True moves to state 3. False clears hasEnoughSpace, shows the space dialog and reports,
        // leaving state unchanged.
        if(flag)
        {
            activity.state = 3;
        } else
        {
            activity.hasEnoughSpace = false;
            activity.showNoEnoughSpaceDialog();
            EventReporter.report("OldPhone_NoEnoughSpace");
        }
    }

    @Override
    public void onUserAdded(UserInfo userinfo)
    {
        if(Global.getPhoneStatus() != com.tencent.huanji.Global.PhoneStatus.NEW_PHONE)
        {
            // isConnecting is cleared and pending what-2 messages are removed from connectHandler
            // before state 6 and onConnected. The reported duration runs from
            // SwitchPhoneManager.apConnectedTime to now.
            activity.isConnecting = false;
            activity.connectHandler.removeMessages(2);
            activity.state = 6;
            SwitchPhoneManager.getInstance((Context)activity).setUserInfo(userinfo);
            activity.onConnected();
            EventReporter.report("OldPhone_Build_Conversation", true, System.currentTimeMillis() - SwitchPhoneManager.apConnectedTime, new String[] {
                "ok"
            });
        }
    }

    @Override
    public void onEnabledChanged(boolean flag)
    {
        if(Global.getPhoneStatus() != com.tencent.huanji.Global.PhoneStatus.NEW_PHONE)
        {
            if(flag)
            {
                activity.state = 5;
                // The reported duration is apConnectedTime minus connectApStartTime, sent with the
                // total AP connect attempts.
                EventReporter.report("OldPhone_ConnectAp", true, SwitchPhoneManager.apConnectedTime - SwitchPhoneManager.connectApStartTime, new String[] {
                    "ok", String.valueOf(activity.connectApTotalCount)
                });
            } else
            if(activity.connectApRetryCount >= 3 || SwitchPhoneManager.getInstance((Context)activity).isApConnected() && SwitchPhoneManager.getInstance((Context)activity).isSocketConnected())
            {
                // Giving up needs three or more retries, or AP and socket already both connected;
                // e.g. one retry with no AP link restarts through reconnectAp instead.
                activity.isConnecting = false;
                // With apConfig null, a later onPairFailed sets state 8 instead of
                // connecting.
                activity.apConfig = null;
                activity.connectHandler.removeMessages(2);
                activity.onConnectApFailed();
            } else
            {
                // Restarting leaves isConnecting and apConfig unchanged.
                TemporaryThreadManager.get().start(new RestartConnectRunnable(this));
            }
        }
    }

    @Override
    public void onFinished(boolean flag)
    {
        if(flag)
        {
            // Success reports the time since createApStartTime with the total creation attempts.
            EventReporter.report("NewPhone_CreateAp", true, System.currentTimeMillis() - SwitchPhoneManager.createApStartTime, new String[] {
                String.valueOf(activity.createApTotalCount)
            });
        } else
        if(activity.createApRetryCount >= 3)
        {
            // Reached once three retries have failed, e.g. the first failure, then retries 1 to 3
            // failing, then this call on the fourth failure.
            activity.onCreateApFailed();
        } else
        {
            TemporaryThreadManager.get().start(new RetryCreateApRunnable(this));
        }
    }

    @Override
    public void onMessage(String s)
    {
        // Handled only in states 2 and 3; messages in other states are ignored. The session is
        // closed before the blocking dialog appears.
        if(activity.state == 2 || activity.state == 3)
        {
            SwitchPhoneManager.getInstance((Context)activity).close();
            OneBtnDialogInfo onebtndialoginfo = new ExitDialogListener(this);
            onebtndialoginfo.contentRes = "\u65e7\u673a\u5df2\u65ad\u5f00\u8fde\u63a5";
            onebtndialoginfo.btnTxtRes = activity.getString(com.tencent.huanji.R.string.common_dialog_i_know);
            onebtndialoginfo.blockCaller = true;
            DialogHelper.showOneBtnDialog(activity, onebtndialoginfo);
        }
    }

    @Override
    public void onPairFailed(String s, String s1)
    {
        // peerInfo is stored on every call, even when state 8 is chosen.
        activity.peerInfo = s1;
        if(activity.apConfig != null)
            SwitchPhoneManager.getInstance((Context)activity).connectPeer(s1);
        else
            activity.state = 8;
    }

    @Override
    public void onStarted()
    {
        // Shown on every call whatever the state; its listener only finishes the activity.
        OneBtnDialogInfo onebtndialoginfo = new OtherPhoneDialogListener(this);
        onebtndialoginfo.contentRes = activity.getString(com.tencent.huanji.R.string.has_other_phone_connected);
        onebtndialoginfo.btnTxtRes = activity.getString(com.tencent.huanji.R.string.common_dialog_i_know);
        onebtndialoginfo.blockCaller = true;
        DialogHelper.showOneBtnDialog(activity, onebtndialoginfo);
    }

    final ConnectActivity activity;
}
