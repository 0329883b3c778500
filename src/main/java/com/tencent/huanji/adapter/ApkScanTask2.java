/*
 * Builds a file-info map for every APK in the owning scan's list. Then, unless the app has already
 * fetched the update list, it registers the update callback and sends that map as the request.
 */
package com.tencent.huanji.adapter;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.protocol.jce.ApkFileInfoV2;
import com.tencent.huanji.utils.ApkUtils;

import java.util.Iterator;

class ApkScanTask2
  implements Runnable
{
  final ApkScanTask scanTask;

  ApkScanTask2(ApkScanTask scanTask)
  {
    this.scanTask = scanTask;
  }
  
  @Override
  public void run()
  {
    Iterator iterator = this.scanTask.owner.apkInfoList.iterator();
    while (iterator.hasNext())
    {
      LocalApkInfo info = (LocalApkInfo)iterator.next();
      String key = ApkUtils.buildApkFileInfoKey(info.mPackageName, info.mLocalFilePath, info.mLastModified);
      ApkFileInfoV2 fileInfo = ApkUtils.getApkFileInfo(key, info.mLocalFilePath);
      // Files for which getApkFileInfo returns null are left out of the map, so the request covers
      // only files that have info.
      if (fileInfo != null) {
        this.scanTask.owner.apkFileInfoMap.put(key, fileInfo);
      }
    }
    if (this.scanTask.owner.apkFileInfoMap != null) {
      this.scanTask.owner.apkFileInfoMap.size();
    }
    AstApp.getInstance();
    if (!AstApp.isUpdateListFetched())
    {
      // The callback is registered before the request is sent, so it is in place for the reply.
      this.scanTask.owner.updateEngine.register(this.scanTask.owner.updateCallback);
      this.scanTask.owner.updateEngine.sendRequest(this.scanTask.owner.apkFileInfoMap);
    }
  }
}
