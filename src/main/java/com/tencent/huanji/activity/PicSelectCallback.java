/*
 * Title-bar listener for the picture picker. Close ends picking through finishPicking, and retry
 * does nothing.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.component.WifiTransferTitleListener;

class PicSelectCallback implements WifiTransferTitleListener {
   final PicSelectActivity activity;

   PicSelectCallback(PicSelectActivity activity) {
      this.activity = activity;
   }

   public void onRetry() {
   }

   public void onClose() {
      this.activity.finishPicking();
   }
}
