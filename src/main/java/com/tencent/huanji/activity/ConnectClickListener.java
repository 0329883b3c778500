/*
 * Click handler that passes a tap on its view to NewPhoneConnectActivity.checkPermissions; the
 * clicked view itself is not used.
 */
package com.tencent.huanji.activity;

import android.view.View;

class ConnectClickListener implements View.OnClickListener {
   final NewPhoneConnectActivity activity;

   ConnectClickListener(NewPhoneConnectActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.checkPermissions();
   }
}
