/*
 * Sets the picker's selectToggle to the opposite of the activity's selectChecked field rather than
 * reading the toggle itself. A null toggle makes the click do nothing.
 */
package com.tencent.huanji.activity;

import android.view.View;

class PicSelectToggleListener implements View.OnClickListener {
   final PicSelectActivity activity;

   PicSelectToggleListener(PicSelectActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if(this.activity.selectToggle != null) {
         this.activity.selectToggle.setChecked(true ^ this.activity.selectChecked);
      }

   }
}
