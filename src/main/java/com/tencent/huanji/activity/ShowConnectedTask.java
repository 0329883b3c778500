package com.tencent.huanji.activity;

import com.tencent.huanji.switchphone.ConnectQrCode;
import com.tencent.huanji.switchphone.SwitchPhoneManager;

/**
 * Posted to the main handler once the hotspot and its server are up: shows the QR code of the
 * hotspot on the UI thread.
 */
class ShowConnectedTask implements Runnable {
   final NewPhoneSwitchListener listener;

   ShowConnectedTask(NewPhoneSwitchListener listener) {
      this.listener = listener;
   }

   public void run() {
      this.listener.activity.showApInfo(ConnectQrCode.write(SwitchPhoneManager.getInstance(this.listener.activity)));
   }
}
