/*
 * Click handler that starts PermissionRequestTask on a temporary thread. The permissionRequesting
 * flag is set here and cleared by PermissionResultListener, so repeat taps are ignored while a
 * request is running.
 */
package com.tencent.huanji.activity;

import android.view.View;

import com.tencent.huanji.utils.TemporaryThreadManager;

class PermissionStartListener implements View.OnClickListener {
   final NewPhoneConnectActivity activity;

   PermissionStartListener(NewPhoneConnectActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if(!this.activity.permissionRequesting) {
         this.activity.permissionRequesting = true;
         TemporaryThreadManager.get().start(new PermissionRequestTask(this));
      }

   }
}
