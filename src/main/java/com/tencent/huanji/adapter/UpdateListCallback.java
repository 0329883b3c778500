/*
 * Receives the grid adapter's update-list reply. On failure it schedules up to three delayed
 * retries and reports the error. On success it marks the list fetched both app-wide and on the
 * adapter, and records how many packages came back. For each package with a download URL and known
 * file info, it starts a patch download, moves that APK to the end of the adapter's lists and the
 * install queue, and reports stat events.
 */
package com.tencent.huanji.adapter;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.activity.BaseActivity;
import com.tencent.huanji.apkpatchgear.download.ApkPatchDownManager;
import com.tencent.huanji.apkpatchgear.model.ApkPatchDownInfo;
import com.tencent.huanji.apkpatchgear.ui.CfgInstallEnvUIManager;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.manager.TextValidator;
import com.tencent.huanji.module.callback.NeedUpdateAppListCallback;
import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.protocol.jce.ApkDownUrl;
import com.tencent.huanji.protocol.jce.ApkFileInfoV2;
import com.tencent.huanji.protocol.jce.GetNeedUpDateAppListResponse;
import com.tencent.huanji.protocol.jce.TransedAppResultInfo;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.StringUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.huanji.utils.install.InstallTaskQueue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

class UpdateListCallback
  implements NeedUpdateAppListCallback
{
  final ApkGridViewAdapter adapter;

  UpdateListCallback(ApkGridViewAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onStructPairResult(int seq, int errorCode, JceStruct request, JceStruct response)
  {
    LogUtil.d("ApkGridViewAdapter", "*** onGetUpdateAppListFailed ***, errorCode = " + errorCode + ", isNetworkActive : " + NetworkManager.isNetworkActive());
    // Retries happen only when the error is not -800. retryCount is compared before it increments,
    // so counts 0, 1 and 2 retry and the fourth failure stops, each retry waiting 3000 ms. The
    // failure event is reported whether or not a retry is scheduled.
    if ((errorCode != -800) && (this.adapter.retryCount++ < 3))
    {
      LogUtil.d("ApkGridViewAdapter", "retryCount : " + this.adapter.retryCount);
      TemporaryThreadManager.get().startDelayed(this.adapter.retryTask, 3000L);
    }
    EventReporter.report("request_patch_info_failed", true, new String[] { String.valueOf(errorCode) });
  }
  
  @Override
  public void onStructPairResultById(int seq, JceStruct request, JceStruct response)
  {
    GetNeedUpDateAppListResponse updateResponse = (GetNeedUpDateAppListResponse)response;
    AstApp.getInstance();
    // Setting both flags stops SubItemListUpdateTask and ApkScanTask2 from sending the request
    // again.
    AstApp.setUpdateListFetched(true);
    this.adapter.updateListReceived = true;
    int i = updateResponse.returnCode;
    Map<String, TransedAppResultInfo> resultMap = updateResponse.resultMap;
    ArrayList<String> packageNames = updateResponse.packageNames;
    // commercialApkCount is static, so every adapter instance shares it. A count of zero removes
    // the install progress UI.
    ApkGridViewAdapter.commercialApkCount = packageNames.size();
    if (ApkGridViewAdapter.commercialApkCount <= 0) {
      CfgInstallEnvUIManager.getInstance().removeInstallProgress();
    } else {
      this.adapter.reportStAction(20291303, "-1", "", 100, null, 0L, false);
    }
    EventReporter.report("Normal_CommercialApkCount", true, new String[] { String.valueOf(ApkGridViewAdapter.commercialApkCount) });
    EventReporter.report("request_patch_info_success", true, new String[] { String.valueOf(ApkGridViewAdapter.commercialApkCount) });
    int j = 0;
    Iterator<String> iterator = packageNames.iterator();
    while (iterator.hasNext())
    {
      String packageName = iterator.next();
      TransedAppResultInfo result = resultMap.get(packageName);
      ArrayList downUrls = result.downUrls;
      if ((downUrls != null) && (downUrls.size() != 0))
      {
        boolean isWifi = NetworkManager.isWifi();
        // Only the first ApkDownUrl is used. 102400 bytes is 100 KB, so off wifi a 150 KB patch is
        // skipped while a 50 KB one goes ahead.
        long diffSize = ((ApkDownUrl)downUrls.get(0)).diffFileSize;
        // without wifi only small patches are downloaded
        if ((!isWifi) && (diffSize > 102400L)) {
          continue;
        }
        ApkFileInfoV2 fileInfo = TextValidator.getInstance().getApkFileInfo(packageName);
        // Packages without file info from TextValidator are skipped and do not advance j.
        if (fileInfo != null)
        {
          ApkPatchDownInfo patchInfo = ApkPatchDownInfo.create(fileInfo.packageName, fileInfo.packageName, ((ApkDownUrl)downUrls.get(0)).getUrlList().get(0));
          patchInfo.patchVersion = ((short)((ApkDownUrl)downUrls.get(0)).type);
          patchInfo.apkId = result.tag1Value;
          patchInfo.appId = result.tag0Value;
          patchInfo.downloadType = SimpleDownloadInfo.DownloadType.APK_PATCH;
          patchInfo.uiType = SimpleDownloadInfo.UIType.NORMAL;
          // taskKey prefers a positive tag1Value, then a non-empty tag3Text, then the download id.
          if (result.tag1Value > 0L) {
            patchInfo.taskKey = String.valueOf(result.tag1Value);
          } else if (!TextUtils.isEmpty(result.tag3Text)) {
            patchInfo.taskKey = result.tag3Text;
          } else {
            patchInfo.taskKey = patchInfo.downId;
          }
          patchInfo.channelId = result.tag2Text;
          patchInfo.recommendId = result.tag4Data;
          patchInfo.statInfo.channelId = result.tag2Text;
          patchInfo.statInfo.recommendId = result.tag4Data;
          // j counts only started patches, so slot numbers run 1, 2, 3 without gaps for skipped
          // packages.
          patchInfo.statInfo.slotId = ("03_" + StringUtils.formatThreeDigits(j + 1));
          patchInfo.versionCode = fileInfo.versionCode;
          if ((this.adapter.context instanceof BaseActivity))
          {
            patchInfo.statInfo.scene = ((BaseActivity)this.adapter.context).getStPageInfo().scene;
            patchInfo.statInfo.sourceScene = ((BaseActivity)this.adapter.context).getStPageInfo().sourceScene;
          }
          ApkPatchDownManager.getInstance().startDownload(patchInfo);
          // The same index k is used for both lists, which holds only while packageNames and
          // apkInfoList stay aligned. The package is expected to be present in packageNames.
          int k = this.adapter.packageNames.indexOf(fileInfo.packageName);
          this.adapter.packageNames.remove(k);
          this.adapter.packageNames.add(fileInfo.packageName);
          LocalApkInfo apkInfo = this.adapter.apkInfoList.remove(k);
          this.adapter.apkInfoList.add(apkInfo);
          // The install queue entry is moved to the end as well, mirroring the list reorder.
          InstallTaskQueue.getInstance().moveTaskToEnd(fileInfo.packageName);
          this.adapter.refreshView();
          TextValidator.getInstance().isValid(packageName);
          // Two stat actions, 100 then 200, are reported for the same slot and app.
          this.adapter.reportStAction(20291303, patchInfo.statInfo.slotId, "", 100, patchInfo.statInfo.recommendId, patchInfo.appId, true);
          this.adapter.reportStAction(20291303, patchInfo.statInfo.slotId, "", 200, patchInfo.statInfo.recommendId, patchInfo.appId, true);
          EventReporter.report("download_patch_start", true, new String[] { String.valueOf(patchInfo.appId), String.valueOf(patchInfo.packageName), String.valueOf(patchInfo.appName) });
          j += 1;
        }
      }
    }
  }
}
