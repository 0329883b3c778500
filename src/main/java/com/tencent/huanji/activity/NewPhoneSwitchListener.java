/*
 * Turns SwitchPhoneManager events into state changes on NewPhoneConnectActivity. It writes
 * connectState, the retry counters and the pairing fields, runs network work on temporary threads
 * and posts UI work to the main handler. The Wi-Fi join, pairing-message and user-added callbacks
 * act only when the global phone status is not NEW_PHONE.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.Global;
import com.tencent.huanji.R;
import com.tencent.huanji.component.dialog.DialogHelper;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.switchphone.SwitchStateListener;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.huanji.wifihotspot.wifi.WifiNameUtil;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;
import com.tencent.huanji.wifihotspot.wifisocket.jce.UserInfo;

import java.util.ArrayList;

class NewPhoneSwitchListener implements SwitchStateListener {
   final NewPhoneConnectActivity activity;

   NewPhoneSwitchListener(NewPhoneConnectActivity activity) {
      this.activity = activity;
   }

   /**
    * Result of joining the peer's network. Success sets state 5 and reports the time from
    * connectApStartTime to connectApSuccessTime. On failure, a retry starts only while
    * apRetryCount is below 3 and Wi-Fi is off or not connected. For example, with apRetryCount at
    * 3 the code goes straight to clearing the session and calling showConnectFailed.
    */
   public void onEnabledChanged(boolean success) {
      if(Global.getPhoneStatus() != Global.PhoneStatus.NEW_PHONE) {
         if(success) {
            this.activity.connectState = 5;
            EventReporter.report("OldPhone_ConnectAp", true, SwitchPhoneManager.connectApSuccessTime - SwitchPhoneManager.connectApStartTime, new String[]{"ok", String.valueOf(this.activity.connectApCount)});
         } else if(this.activity.apRetryCount < 3 && (!SwitchPhoneManager.getInstance(this.activity).isWifiEnabled() || !SwitchPhoneManager.getInstance(this.activity).isWifiConnected())) {
            TemporaryThreadManager.get().start(new RetryConnectTask(this));
         } else {
            this.activity.connecting = false;
            this.activity.pairSession = null;
            this.activity.timeoutHandler.removeMessages(2);
            this.activity.showConnectFailed();
         }

      }
   }

   /**
    * Result of hotspot creation. Success posts ShowConnectedTask to the main thread and reports
    * the time since createApStartTime. A failure is handled by the first branch that applies: the
    * manager's own retry flag, then CreateApRetryTask while createApRetryCount is below 3, then
    * showCreateApFailed.
    */
   public void onFinished(boolean success) {
      if(success) {
         HandlerUtils.getMainHandler().post(new ShowConnectedTask(this));
         EventReporter.report("NewPhone_CreateAp", true, System.currentTimeMillis() - SwitchPhoneManager.createApStartTime, new String[]{String.valueOf(this.activity.createApCount)});
      } else if(SwitchPhoneManager.getInstance(AstApp.getInstance()).needRetryCreateAp()) {
         this.activity.retryCreateAp();
      } else if(this.activity.createApRetryCount < 3) {
         TemporaryThreadManager.get().start(new CreateApRetryTask(this));
      } else {
         this.activity.showCreateApFailed();
      }

   }

   /**
    * A message is acted on only in state 2 or 3. The manager disconnects, and a blocking
    * one-button dialog is shown whose button and cancel both finish the activity. Messages in
    * other states are ignored.
    */
   public void onMessage(String message) {
      if(this.activity.connectState == 2 || this.activity.connectState == 3) {
         SwitchPhoneManager.getInstance(this.activity).disconnect();
         ConnectLostDialogInfo dialogInfo = new ConnectLostDialogInfo(this);
         dialogInfo.contentRes = "旧机已断开连接";
         dialogInfo.btnTxtRes = this.activity.getString(R.string.common_dialog_i_know);
         dialogInfo.blockCaller = true;
         DialogHelper.showOneBtnDialog(this.activity, dialogInfo);
      }

   }

   /**
    * Keeps the remote key. With a live pairSession, pairing is restarted with that key; otherwise
    * connectState is set to 8.
    */
   public void onPairFailed(String id, String key) {
      this.activity.remoteKey = key;
      if(this.activity.pairSession != null) {
         SwitchPhoneManager.getInstance(this.activity).startPair(key);
      } else {
         this.activity.connectState = 8;
      }

   }

   /**
    * The id taken from the SSID becomes both apSsid and apLabel, then the network is joined off
    * the calling thread. A null SSID is ignored.
    */
   public void onPairMessage(String ssid, String password) {
      if(Global.getPhoneStatus() != Global.PhoneStatus.NEW_PHONE && ssid != null) {
         String id = WifiNameUtil.extractId(ssid);
         this.activity.apSsid = id;
         this.activity.apLabel = id;
         TemporaryThreadManager.get().start(new ConnectWifiTask(this, ssid, password));
      }

   }

   public void onStarted() {
      OtherPhoneConnectedDialogInfo dialogInfo = new OtherPhoneConnectedDialogInfo(this);
      dialogInfo.contentRes = this.activity.getString(R.string.has_other_phone_connected);
      dialogInfo.btnTxtRes = this.activity.getString(R.string.common_dialog_i_know);
      dialogInfo.blockCaller = true;
      DialogHelper.showOneBtnDialog(this.activity, dialogInfo);
   }

   /**
    * With enough space, the state moves to 3 and the view is redrawn. Otherwise spaceEnough is
    * cleared, onNoSpace runs and the event is reported.
    */
   public void onStatusChanged(String message, boolean hasEnoughSpace) {
      if(hasEnoughSpace) {
         this.activity.connectState = 3;
         this.activity.refreshView();
      } else {
         this.activity.spaceEnough = false;
         this.activity.onNoSpace();
         EventReporter.report("OldPhone_NoEnoughSpace");
      }

   }

   public void onSwitchFinished() {
      this.activity.updateReceivedCount();
      // Item type 16 holds the received apps
      SwitchItem apkItem = SwitchPhoneManager.getInstance(this.activity).getSwitchItem(16);
      if(apkItem != null) {
         STInfoV2 stInfo = STInfoFactory.createInfo(this.activity, 100);
         stInfo.slotId = "04_001";
         stInfo.extraData = String.valueOf(apkItem.count);
         STReporter.reportPage(stInfo);
         EventReporter.report("NewPhone_ReceivedApkCount", true, new String[]{String.valueOf(apkItem.count)});
      }

   }

   /**
    * Clears connecting, cancels pending message 2 on timeoutHandler, sets state 6, records the
    * user and reports the time since connectApSuccessTime.
    */
   public void onUserAdded(UserInfo userInfo) {
      if(Global.getPhoneStatus() != Global.PhoneStatus.NEW_PHONE) {
         this.activity.connecting = false;
         this.activity.timeoutHandler.removeMessages(2);
         this.activity.connectState = 6;
         SwitchPhoneManager.getInstance(this.activity).setConnectedUser(userInfo);
         EventReporter.report("OldPhone_Build_Conversation", true, System.currentTimeMillis() - SwitchPhoneManager.connectApSuccessTime, new String[]{"ok"});
      }

   }

   /**
    * Does nothing when phoneRole is 2. In state 2 or 3, a null or empty user list resets the
    * connection in the background and finishes the activity. Otherwise a non-empty list sets state
    * 2 and records its first user, an empty list sets state 1, and the view is redrawn either way.
    */
   public void onUsersUpdated(ArrayList<UserInfo> users) {
      if(this.activity.phoneRole != 2) {
         if((this.activity.connectState == 2 || this.activity.connectState == 3) && (users == null || users.size() == 0)) {
            TemporaryThreadManager.get().start(new ResetConnectionTask(this));
            this.activity.finish();
         } else {
            UserInfo userInfo;
            if(users != null && users.size() > 0) {
               this.activity.connectState = 2;
               EventReporter.report("NewPhone_LinkSuccess", true, new String[]{"ok"});
               userInfo = users.get(0);
               SwitchPhoneManager.getInstance(this.activity).setConnectedUser(userInfo);
            } else {
               this.activity.connectState = 1;
            }

            this.activity.refreshView();
         }

      }
   }
}
