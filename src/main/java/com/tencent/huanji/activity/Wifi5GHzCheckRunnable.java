/*
 * Reports whether the device supports the 5 GHz Wi-Fi band, along with the SDK level, manufacturer
 * and model. It skips older devices, and any error is swallowed.
 */
package com.tencent.huanji.activity;

import android.net.wifi.WifiManager;
import android.os.Build;

import com.tencent.huanji.utils.EventReporter;

class Wifi5GHzCheckRunnable implements Runnable {

    final SwitchPhoneActivity activity;

    Wifi5GHzCheckRunnable(SwitchPhoneActivity switchPhoneActivity) {
        this.activity = switchPhoneActivity;
    }

    @Override
    public void run() {
        try {
            // The service is taken from the application context, not from the activity.
            WifiManager wifiManager = (WifiManager) this.activity.getBaseContext().getApplicationContext().getSystemService("wifi");
            // is5GHzBandSupported exists only from API 21, so older devices send no report.
            if (Build.VERSION.SDK_INT >= 21 && wifiManager != null) {
                boolean is5GHzBandSupported = wifiManager.is5GHzBandSupported();
                // The result goes both in the success flag and as the first value, followed by SDK
                // level, manufacturer and model.
                EventReporter.report("is_5GHz_supported", is5GHzBandSupported, new String[]{String.valueOf(is5GHzBandSupported), String.valueOf(Build.VERSION.SDK_INT), Build.MANUFACTURER, Build.MODEL});
            }
        } catch (Throwable th) {
        }
    }
}
