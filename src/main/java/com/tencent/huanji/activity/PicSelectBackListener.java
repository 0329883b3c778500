/*
 * Back-button handler for the picture picker; a click on its view ends picking through
 * PicSelectActivity.finishPicking.
 */
package com.tencent.huanji.activity;

import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;

class PicSelectBackListener extends ClickAdapter {
   final PicSelectActivity activity;

   PicSelectBackListener(PicSelectActivity activity) {
      this.activity = activity;
   }

   public void onViewClick(View view) {
      this.activity.finishPicking();
   }
}
