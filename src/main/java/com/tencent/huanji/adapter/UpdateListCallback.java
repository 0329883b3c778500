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

/**
 * Handles the reply to the update list request: retries on failure, and on success starts the
 * patch downloads and moves the patched apps to the end of the list.
 */
class UpdateListCallback
  implements NeedUpdateAppListCallback
{
  final ApkGridViewAdapter adapter;

  UpdateListCallback(ApkGridViewAdapter paramApkGridViewAdapter)
  {
    this.adapter = paramApkGridViewAdapter;
  }
  
  @Override
  public void onStructPairResult(int paramInt1, int paramInt2, JceStruct paramJceStruct1, JceStruct paramJceStruct2)
  {
    LogUtil.d("ApkGridViewAdapter", "*** onGetUpdateAppListFailed ***, errorCode = " + paramInt2 + ", isNetworkActive : " + NetworkManager.isNetworkActive());
    // Error -800 is never retried; other errors get up to 3 retries, each 3 seconds apart. The
    // counter is raised even when the check fails.
    if ((paramInt2 != -800) && (this.adapter.retryCount++ < 3))
    {
      LogUtil.d("ApkGridViewAdapter", "retryCount : " + this.adapter.retryCount);
      TemporaryThreadManager.get().startDelayed(this.adapter.retryTask, 3000L);
    }
    // The failure is reported on every call, whether or not a retry follows.
    EventReporter.report("request_patch_info_failed", true, new String[] { String.valueOf(paramInt2) });
  }
  
  @Override
  public void onStructPairResultById(int paramInt, JceStruct paramJceStruct1, JceStruct paramJceStruct2)
  {
    GetNeedUpDateAppListResponse localResponse = (GetNeedUpDateAppListResponse)paramJceStruct2;
    AstApp.getInstance();
    // The flag is set before the response is parsed, so no new request is sent even if handling
    // below throws.
    AstApp.setUpdateListFetched(true);
    this.adapter.updateListReceived = true;
    int i = localResponse.returnCode;
    Map<String, TransedAppResultInfo> localMap = localResponse.resultMap;
    ArrayList<String> localPackageNames = localResponse.packageNames;
    ApkGridViewAdapter.commercialApkCount = localPackageNames.size();
    // With no commercial packages the install environment UI is dismissed; otherwise one exposure
    // is reported.
    if (ApkGridViewAdapter.commercialApkCount <= 0) {
      CfgInstallEnvUIManager.getInstance().removeInstallProgress();
    } else {
      this.adapter.reportStAction(20291303, "-1", "", 100, null, 0L, false);
    }
    EventReporter.report("Normal_CommercialApkCount", true, new String[] { String.valueOf(ApkGridViewAdapter.commercialApkCount) });
    EventReporter.report("request_patch_info_success", true, new String[] { String.valueOf(ApkGridViewAdapter.commercialApkCount) });
    // Counts the patches started; it numbers the slot ids 03_001, 03_002 and so on.
    int j = 0;
    Iterator<String> localIterator = localPackageNames.iterator();
    while (localIterator.hasNext())
    {
      String str = localIterator.next();
      // A package name without an entry in the map would throw on the next line.
      TransedAppResultInfo localTransedAppResultInfo = localMap.get(str);
      ArrayList localArrayList = localTransedAppResultInfo.downUrls;
      if ((localArrayList != null) && (localArrayList.size() != 0))
      {
        boolean bool = NetworkManager.isWifi();
        long l = ((ApkDownUrl)localArrayList.get(0)).diffFileSize;
        // without wifi only small patches are downloaded
        if ((!bool) && (l > 102400L)) {
          continue;
        }
        ApkFileInfoV2 localApkFileInfoV2 = TextValidator.getInstance().getApkFileInfo(str);
        if (localApkFileInfoV2 != null)
        {
          // The package name is passed for both of the first two arguments; the URL is the first
          // one of the first download entry.
          ApkPatchDownInfo localApkPatchDownInfo = ApkPatchDownInfo.create(localApkFileInfoV2.packageName, localApkFileInfoV2.packageName, (String)((ApkDownUrl)localArrayList.get(0)).getUrlList().get(0));
          localApkPatchDownInfo.patchVersion = ((short)((ApkDownUrl)localArrayList.get(0)).type);
          localApkPatchDownInfo.apkId = localTransedAppResultInfo.tag1Value;
          localApkPatchDownInfo.appId = localTransedAppResultInfo.tag0Value;
          localApkPatchDownInfo.downloadType = SimpleDownloadInfo.DownloadType.APK_PATCH;
          localApkPatchDownInfo.uiType = SimpleDownloadInfo.UIType.NORMAL;
          // The task key falls back in this order: apkId when positive, then downloadKey, then
          // downId.
          if (localTransedAppResultInfo.tag1Value > 0L) {
            localApkPatchDownInfo.taskKey = String.valueOf(localTransedAppResultInfo.tag1Value);
          } else if (!TextUtils.isEmpty(localTransedAppResultInfo.tag3Text)) {
            localApkPatchDownInfo.taskKey = localTransedAppResultInfo.tag3Text;
          } else {
            localApkPatchDownInfo.taskKey = localApkPatchDownInfo.downId;
          }
          localApkPatchDownInfo.channelId = localTransedAppResultInfo.tag2Text;
          localApkPatchDownInfo.recommendId = localTransedAppResultInfo.tag4Data;
          localApkPatchDownInfo.statInfo.channelId = localTransedAppResultInfo.tag2Text;
          localApkPatchDownInfo.statInfo.recommendId = localTransedAppResultInfo.tag4Data;
          localApkPatchDownInfo.statInfo.slotId = ("03_" + StringUtils.formatThreeDigits(j + 1));
          localApkPatchDownInfo.versionCode = localApkFileInfoV2.versionCode;
          if ((this.adapter.context instanceof BaseActivity))
          {
            localApkPatchDownInfo.statInfo.scene = ((BaseActivity)this.adapter.context).getStPageInfo().scene;
            localApkPatchDownInfo.statInfo.sourceScene = ((BaseActivity)this.adapter.context).getStPageInfo().sourceScene;
          }
          ApkPatchDownManager.getInstance().startDownload(localApkPatchDownInfo);
          // The package has to be in the list already; an index of -1 would make the remove throw.
          int k = this.adapter.packageNames.indexOf(localApkFileInfoV2.packageName);
          // The name list and the info list are kept aligned by index, so both are moved to the
          // end the same way.
          this.adapter.packageNames.remove(k);
          this.adapter.packageNames.add(localApkFileInfoV2.packageName);
          LocalApkInfo localLocalApkInfo = this.adapter.apkInfoList.remove(k);
          this.adapter.apkInfoList.add(localLocalApkInfo);
          // The install queue is reordered the same way, so patched apps install last.
          InstallTaskQueue.getInstance().moveTaskToEnd(localApkFileInfoV2.packageName);
          this.adapter.refreshView();
          TextValidator.getInstance().isValid(str);
          this.adapter.reportStAction(20291303, localApkPatchDownInfo.statInfo.slotId, "", 100, localApkPatchDownInfo.statInfo.recommendId, localApkPatchDownInfo.appId, true);
          // Action 100 is reported and then action 200, each with the same slot.
          this.adapter.reportStAction(20291303, localApkPatchDownInfo.statInfo.slotId, "", 200, localApkPatchDownInfo.statInfo.recommendId, localApkPatchDownInfo.appId, true);
          EventReporter.report("download_patch_start", true, new String[] { String.valueOf(localApkPatchDownInfo.appId), String.valueOf(localApkPatchDownInfo.packageName), String.valueOf(localApkPatchDownInfo.appName) });
          j += 1;
        }
      }
    }
  }
}
