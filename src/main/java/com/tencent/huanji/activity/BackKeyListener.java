/*
 * Key listener for a dialog of NewPhoneConnectActivity. Releasing the back key asks the activity
 * to exit and consumes the event; any other key or action returns false, so the dialog's default
 * handling still runs.
 */
package com.tencent.huanji.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
   final NewPhoneConnectActivity activity;

   BackKeyListener(NewPhoneConnectActivity activity) {
      this.activity = activity;
   }

   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      boolean handled = true;
      // 4 = KEYCODE_BACK, 1 = ACTION_UP
      if(keyCode == 4 && event.getAction() == 1) {
         this.activity.onExitRequested();
      } else {
         handled = false;
      }

      return handled;
   }
}
