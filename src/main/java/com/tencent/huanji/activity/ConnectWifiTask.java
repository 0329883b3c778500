/*
 * Runnable that joins the Wi-Fi network named in a pairing message, using the SSID and password
 * captured when it is built. NewPhoneSwitchListener runs it on a temporary thread.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.switchphone.SwitchPhoneManager;

class ConnectWifiTask implements Runnable {
   final String password;
   final String ssid;
   final NewPhoneSwitchListener listener;

   ConnectWifiTask(NewPhoneSwitchListener listener, String ssid, String password) {
      this.listener = listener;
      this.ssid = ssid;
      this.password = password;
   }

   public void run() {
      SwitchPhoneManager.getInstance(this.listener.activity).connectWifi(this.ssid, this.password);
   }
}
