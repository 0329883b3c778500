/*
 * Background step that gathers the permissions needed for the item types the switch manager holds.
 * On API 23 and later, it adds a permission to the activity's request for each contacts (1), call
 * log (1024) and SMS (2) item whose permission is missing. It then sets pendingPermissionCount to
 * the size of the list and either issues the request or, if every listed permission is already
 * held, goes straight to checkPermissions. Below API 23, it calls the matching PermissionUtils
 * helper for each item present and then checks permissions.
 */
package com.tencent.huanji.activity;

import android.os.Build;

import com.tencent.huanji.permission.PermissionManager;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.PermissionUtils;

class PermissionRequestTask implements Runnable {
   final PermissionStartListener listener;

   PermissionRequestTask(PermissionStartListener listener) {
      this.listener = listener;
   }

   public void run() {
      if(Build.VERSION.SDK_INT >= 23) {
         // Item types: 1 = contacts, 1024 = call log, 2 = SMS
         if(SwitchPhoneManager.getInstance(this.listener.activity).getSwitchItem(1) != null && !PermissionManager.getInstance().hasPermission("android.permission.WRITE_CONTACTS")) {
            // The presence test uses WRITE_CONTACTS, while the permission added depends on the API
            // level: the read permission from API 27, the write permission below it.
            if(Build.VERSION.SDK_INT >= 27) {
               this.listener.activity.permissionRequest.addPermission("android.permission.READ_CONTACTS");
            } else {
               this.listener.activity.permissionRequest.addPermission("android.permission.WRITE_CONTACTS");
            }
         }

         if(SwitchPhoneManager.getInstance(this.listener.activity).getSwitchItem(1024) != null && !PermissionManager.getInstance().hasPermission("android.permission.WRITE_CALL_LOG")) {
            if(Build.VERSION.SDK_INT >= 27) {
               this.listener.activity.permissionRequest.addPermission("android.permission.READ_CALL_LOG");
            } else {
               this.listener.activity.permissionRequest.addPermission("android.permission.WRITE_CALL_LOG");
            }
         }

         if(SwitchPhoneManager.getInstance(this.listener.activity).getSwitchItem(2) != null && !PermissionManager.getInstance().hasPermission("android.permission.READ_SMS")) {
            this.listener.activity.permissionRequest.addPermission("android.permission.READ_SMS");
         }

         // Sets the count of callbacks PermissionResultListener waits for; it is written before the
         // request is issued.
         this.listener.activity.pendingPermissionCount = this.listener.activity.permissionRequest.permissionList.size();

         // If every listed permission is already held, no system request is made and
         // PermissionResultListener never fires, so checkPermissions has to be called directly.
         if(!this.listener.activity.permissionRequest.hasAllPermissions()) {
            PermissionManager.getInstance().requestPermissions(this.listener.activity.permissionRequest);
         } else {
            this.listener.activity.checkPermissions();
         }
      } else {
         if(SwitchPhoneManager.getInstance(this.listener.activity).getSwitchItem(1) != null) {
            LogUtil.debug("PermissionUtil", "getContactPermission");
            PermissionUtils.getContactPermission();
         }

         if(SwitchPhoneManager.getInstance(this.listener.activity).getSwitchItem(2) != null) {
            PermissionUtils.getSmsPermission();
         }

         if(SwitchPhoneManager.getInstance(this.listener.activity).getSwitchItem(1024) != null) {
            PermissionUtils.getCallLogPermission();
         }

         // Below API 23 permissions are granted at install time, so no callback is awaited; here
         // the count is set after the check runs.
         this.listener.activity.checkPermissions();
         this.listener.activity.pendingPermissionCount = this.listener.activity.permissionRequest.permissionList.size();
      }
   }
}
