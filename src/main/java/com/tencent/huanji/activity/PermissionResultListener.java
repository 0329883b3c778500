/*
 * Counts down pendingPermissionCount as each permission answer arrives, treating a grant and a
 * denial the same way. When the count reaches zero or below, it clears permissionRequesting and
 * calls checkPermissions again, which lets PermissionStartListener accept a new tap.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.permission.PermissionCallback;

class PermissionResultListener extends PermissionCallback {
   final NewPhoneConnectActivity activity;

   PermissionResultListener(NewPhoneConnectActivity activity) {
      this.activity = activity;
   }

   public void onPermissionGranted(String permission) {
      this.activity.pendingPermissionCount--;
      if(this.activity.pendingPermissionCount <= 0) {
         this.activity.permissionRequesting = false;
         this.activity.checkPermissions();
      }

   }

   public void onPermissionDenied(String permission) {
      this.activity.pendingPermissionCount--;
      if(this.activity.pendingPermissionCount <= 0) {
         this.activity.permissionRequesting = false;
         this.activity.checkPermissions();
      }

   }
}
