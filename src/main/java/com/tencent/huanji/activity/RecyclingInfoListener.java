/*
 * Handles the recycling-info response. A response of the expected type is stored on the activity,
 * and a non-empty subTitle triggers updateSuccessLayout(true). Failures other than -800 schedule
 * delayedRunnable again after 3 seconds while retryCountForRecycling is below 3.
 */
package com.tencent.huanji.activity;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.module.AppListCallback;
import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.protocol.jce.SyncGetRecyclingPoInfoResponse;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.TemporaryThreadManager;

class RecyclingInfoListener implements AppListCallback {
   final SwitchPhoneFinishActivityV2 activity;

   RecyclingInfoListener(SwitchPhoneFinishActivityV2 activity1) {
      super();
      this.activity = activity1;
   }

   @Override
   public void onRequestSucceed(int seq, JceStruct request, JceStruct response) {
      LogUtil.log("RMDPhoneFinishActivityV2", "*** onGetRecyclingPoInfoSucceed ***");
      if(response instanceof SyncGetRecyclingPoInfoResponse) {
         SyncGetRecyclingPoInfoResponse infoResponse = (SyncGetRecyclingPoInfoResponse)response;
         if(infoResponse != null) {
            // The response is stored even when subTitle is empty; only the layout update depends
            // on it.
            this.activity.recyclingInfo = infoResponse;
            if(!TextUtils.isEmpty(this.activity.recyclingInfo.subTitle)) {
               this.activity.updateSuccessLayout(true);
            }
         }
      }

   }

   @Override
   public void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
      LogUtil.log("RMDPhoneFinishActivityV2", "onGetRecyclingPoInfoFailed, errorCode = " + errorCode + ", isNetworkActive : " + NetworkManager.isNetworkActive());
      // Because && stops first, -800 never increments the counter. For example, a counter at 2
      // retries and becomes 3, and the next failure sees 3 and stops.
      if(-800 != errorCode && this.activity.retryCountForRecycling++ < 3) {
         LogUtil.log("RMDPhoneFinishActivityV2", "retryCountForRecycling = " + this.activity.retryCountForRecycling);
         TemporaryThreadManager.get().startDelayed(this.activity.delayedRunnable, 3000L);
      }

   }
}
