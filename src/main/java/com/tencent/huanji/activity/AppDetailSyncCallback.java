/*
 * Handles the reply to an app-detail request made for AppInstallActivity. On failure it logs the
 * error code and the network state, and opens DownloadActivity if the activity still has cards
 * pending. On success it keeps the SyncGetAppDetailResponse on the activity. When that response's
 * retCode is 0, it starts an ApkStatReportRunnable on a temporary thread, passing it this callback
 * and the original request.
 */
package com.tencent.huanji.activity;

import android.content.Intent;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.module.callback.JceStructCallback;
import com.tencent.huanji.net.NetworkUtil;
import com.tencent.huanji.protocol.jce.SyncGetAppDetailResponse;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.TemporaryThreadManager;

class AppDetailSyncCallback implements JceStructCallback {
   final AppInstallActivity activity;

   AppDetailSyncCallback(AppInstallActivity activity) {
      this.activity = activity;
   }

   /**
    * Failure path: the log line is written on every failure, but the activity moves to
    * DownloadActivity only while cardsPending is true.
    */
   public void onStructResult(int seq, int errorCode, JceStruct request, JceStruct response) {
      StringBuilder message = new StringBuilder();
      message.append("*** onGetAppDetailFailed ***, errorCode = ").append(errorCode).append(", isNetworkActive : ").append(NetworkUtil.isNetworkActive());
      LogUtil.debug("AppInstallActivity", message.toString());
      if(this.activity.cardsPending) {
         Intent intent = new Intent(this.activity, DownloadActivity.class);
         this.activity.startActivity(intent);
      }

   }

   public void onStructResultById(int seq, JceStruct request, JceStruct response) {
      if(response instanceof SyncGetAppDetailResponse) {
         // The response is stored before retCode is checked, so the activity keeps it even when
         // retCode is not 0.
         this.activity.appDetailResponse = (SyncGetAppDetailResponse)response;
         if(this.activity.appDetailResponse != null && this.activity.appDetailResponse.retCode == 0) {
            TemporaryThreadManager.get().start(new ApkStatReportRunnable(this, request));
         }
      }

   }
}
