/*
 * Title-bar listener for NewPhoneConnectActivity. Close calls the activity's exit routine, and
 * retry is left empty, so tapping retry does nothing.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.component.WifiTransferTitleListener;

class ConnectStateListener implements WifiTransferTitleListener {
   final NewPhoneConnectActivity activity;

   ConnectStateListener(NewPhoneConnectActivity activity) {
      this.activity = activity;
   }

   public void onClose() {
      this.activity.onExitRequested();
   }

   public void onRetry() {
   }
}
