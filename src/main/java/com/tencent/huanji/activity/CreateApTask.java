/*
 * Background task that prepares the switch manager and brings up the hotspot for
 * NewPhoneConnectActivity. It then reports the creation event with the current createApCount and
 * sets connectState to 1. On API 26 and later, creation passes two gates: the location-guide flag
 * must be set and coarse location must be granted. If the permission is missing, it is requested
 * through the activity's permissionResultListener and no hotspot is created in this run.
 */
package com.tencent.huanji.activity;

import android.os.Build;

import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.permission.PermissionManager;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.utils.EventReporter;

class CreateApTask implements Runnable {
   final NewPhoneConnectActivity activity;

   CreateApTask(NewPhoneConnectActivity activity) {
      this.activity = activity;
   }

   public void run() {
      SwitchPhoneManager.getInstance(this.activity).prepare();
      if(!SwitchPhoneManager.getInstance(this.activity).isApEnabled()) {
         if(Build.VERSION.SDK_INT >= 26) {
            // On API 26+ the hotspot is only created once the location guide has been shown
            if(!ConfigManager.getInstance().getBoolean("key_has_show_location_guide", false)) {
               // This early return also skips the event report and leaves connectState unchanged.
               return;
            }

            if(!PermissionManager.getInstance().hasPermission("android.permission.ACCESS_COARSE_LOCATION")) {
               PermissionManager.getInstance().requestPermissions(this.activity.permissionResultListener);
            } else {
               SwitchPhoneManager.getInstance(this.activity).createAp();
            }
         } else {
            SwitchPhoneManager.getInstance(this.activity).createAp();
         }
      } else {
         EventReporter.report("NewPhone_CreateAp", true, new String[]{String.valueOf(this.activity.createApCount)});
      }

      EventReporter.report("NewPhone_CreateAp", true, new String[]{String.valueOf(this.activity.createApCount)});
      this.activity.connectState = 1;
   }
}
