/*
 * Title-bar callback for the finish screen: closing finishes the activity.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.component.WifiTransferTitleListener;

class FinishActivityListener implements WifiTransferTitleListener {
   final SwitchPhoneFinishActivityV2 activity;

   FinishActivityListener(SwitchPhoneFinishActivityV2 activity1) {
      super();
      this.activity = activity1;
   }

   @Override
   public void onClose() {
      this.activity.finish();
   }

   /**
    * Retry has no action on this screen, so the callback is accepted and ignored.
    */
   @Override
   public void onRetry() {
   }
}
