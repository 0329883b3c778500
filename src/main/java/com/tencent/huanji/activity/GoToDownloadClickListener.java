/*
 * Click handler that opens DownloadActivity and then finishes the current activity, so going back
 * from the download screen does not return here.
 */
package com.tencent.huanji.activity;

import android.content.Intent;
import android.view.View;

 class GoToDownloadClickListener implements View.OnClickListener {
   final SwitchPhoneFinishActivityV2 activity;

   GoToDownloadClickListener(SwitchPhoneFinishActivityV2 activity1) {
      super();
      this.activity = activity1;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent(this.activity, DownloadActivity.class);
      this.activity.startActivity(intent);
      this.activity.finish();
   }
}
