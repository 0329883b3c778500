/*
 * Dialog data for the notice that another phone is connected. Both the button and cancelling the
 * dialog finish the activity that owns the switch listener, so the screen closes either way.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;

class OtherPhoneConnectedDialogInfo extends AppConst.OneBtnDialogInfo {
   final NewPhoneSwitchListener listener;

   OtherPhoneConnectedDialogInfo(NewPhoneSwitchListener listener) {
      this.listener = listener;
   }

   public void onBtnClick() {
      this.listener.activity.finish();
   }

   public void onCancell() {
      this.listener.activity.finish();
   }
}
