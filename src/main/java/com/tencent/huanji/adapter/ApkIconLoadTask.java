package com.tencent.huanji.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.protocol.jce.UserAppInfo;
import com.tencent.huanji.utils.ApkUtils;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.JceUtils;
import com.tencent.huanji.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Loads the cached ".obj" app records, writes their icons to disk and fills the adapter's APK
 * list, refreshing the view as it goes.
 */
class ApkIconLoadTask
  implements Runnable
{
  final ApkGridViewAdapter adapter;

  ApkIconLoadTask(ApkGridViewAdapter paramApkGridViewAdapter)
  {
    this.adapter = paramApkGridViewAdapter;
  }
  
  @Override
  public void run()
  {
    // The package list is cleared on every run and is used to drop duplicate packages.
    this.adapter.packageNames = new ArrayList();
    File localFile = new File(ApkUtils.cacheDir);
    String[] arrayOfString = localFile.list(new ObjFileFilter(this));
    // The list is taken before this check, so when the cache directory is missing, nothing runs.
    if (localFile.isDirectory())
    {
      int i = 0;
      for (String str1 : arrayOfString)
      {
        FileOutputStream localFileOutputStream = null;
        ByteArrayOutputStream localByteArrayOutputStream = null;
        // The counter only moves forward when the entry is processed without an exception; a
        // failure keeps the previous count.
        int j = i;
        try
        {
          localByteArrayOutputStream = new ByteArrayOutputStream();
          StorageUtils.readFileToStream(localFile.getAbsolutePath() + File.separator + str1, localByteArrayOutputStream);
          UserAppInfo localUserAppInfo = (UserAppInfo)JceUtils.toJceStruct(localByteArrayOutputStream.toByteArray(), UserAppInfo.class);
          LocalApkInfo localLocalApkInfo = new LocalApkInfo();
          localLocalApkInfo.mPackageName = localUserAppInfo.packageName;
          // The app name is filled from the record's versionName field.
          localLocalApkInfo.mAppName = localUserAppInfo.versionName;
          localLocalApkInfo.occupySize = localUserAppInfo.apkSize;
          // The signature field holds the bytes that are decoded as the icon bitmap.
          byte[] arrayOfByte = localUserAppInfo.signature;
          if (arrayOfByte != null)
          {
            // save the icon bytes as a PNG file next to the cached entry
            Bitmap localBitmap = BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length);
            String str2 = localFile.getAbsolutePath() + File.separator + localLocalApkInfo.mPackageName + ".icon";
            File localIconFile = new File(str2);
            if (!localIconFile.exists()) {
              localIconFile.createNewFile();
            }
            localFileOutputStream = new FileOutputStream(str2);
            // The PNG is written at quality 100, which PNG ignores because it is lossless.
            localBitmap.compress(Bitmap.CompressFormat.PNG, 100, localFileOutputStream);
            localLocalApkInfo.mIconLocalPath = str2;
          }
          // An entry is added only if it has a package name, is not excluded (or exclusion is
          // off), is not a duplicate, and is not installed.
          if ((localLocalApkInfo.mPackageName != null) && ((this.adapter.excludeMode == 0) || (!this.adapter.excludedPackages.contains(localLocalApkInfo.mPackageName))) && (!this.adapter.packageNames.contains(localLocalApkInfo.mPackageName)) && (!localLocalApkInfo.mInstall))
          {
            this.adapter.packageNames.add(localLocalApkInfo.mPackageName);
            localLocalApkInfo.mIsSelect = true;
            this.adapter.apkInfoList.add(localLocalApkInfo);
          }
          // Refreshes happen only once the list is non-empty, so an empty list causes no redraw
          // while loading.
          if (this.adapter.apkInfoList.size() > 0)
          {
            j = i + 1;
            // refresh the view on every third loaded entry
            if (i % 3 == 0) {
              this.adapter.refreshView();
            }
          }
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
        finally
        {
          if (localByteArrayOutputStream != null) {
            try
            {
              localByteArrayOutputStream.close();
            }
            catch (IOException ioe1)
            {
              ioe1.printStackTrace();
            }
          }
          if (localFileOutputStream != null) {
            try
            {
              localFileOutputStream.close();
            }
            catch (IOException ioe2)
            {
              ioe2.printStackTrace();
            }
          }
        }
        i = j;
      }
      // The count is reported after every file has been tried, including files that failed.
      EventReporter.report("Secondpass_TotalApkCount", true, new String[] { String.valueOf(this.adapter.apkInfoList.size()) });
      if (this.adapter.dataReadyListener != null) {
        this.adapter.dataReadyListener.onDataReady();
      }
      // A final refresh makes the list show entries added after the last refresh inside the loop.
      this.adapter.refreshView();
    }
  }
}
