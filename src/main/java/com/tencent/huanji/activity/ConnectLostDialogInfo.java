/*
 * One-button dialog data for a lost connection. Both pressing the button and cancelling the dialog
 * finish the activity that owns the switch listener.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;

class ConnectLostDialogInfo extends AppConst.OneBtnDialogInfo {
   final NewPhoneSwitchListener listener;

   ConnectLostDialogInfo(NewPhoneSwitchListener listener) {
      this.listener = listener;
   }

   public void onBtnClick() {
      this.listener.activity.finish();
   }

   public void onCancell() {
      this.listener.activity.finish();
   }
}
