/*
 * Loads cached app records from the .obj files in ApkUtils.cacheDir into the grid adapter, on
 * whatever thread runs it. Each file is read into memory, parsed as a UserAppInfo and turned into
 * a LocalApkInfo. When the record has icon bytes, they are written out as a PNG next to the
 * record. Kept entries go into the adapter's parallel packageNames and apkInfoList lists, and the
 * view is refreshed as they arrive. After all files are done, the total count is reported, the
 * data-ready listener fires and a final refresh runs.
 */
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

class ApkIconLoadTask
  implements Runnable
{
  final ApkGridViewAdapter adapter;

  ApkIconLoadTask(ApkGridViewAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void run()
  {
    // packageNames starts empty on each run, but apkInfoList is not cleared here.
    this.adapter.packageNames = new ArrayList();
    File cacheDir = new File(ApkUtils.cacheDir);
    String[] fileNames = cacheDir.list(new ObjFileFilter(this));
    if (cacheDir.isDirectory())
    {
      int i = 0;
      for (String fileName : fileNames)
      {
        FileOutputStream iconOut = null;
        ByteArrayOutputStream recordBytes = null;
        int j = i;
        try
        {
          recordBytes = new ByteArrayOutputStream();
          StorageUtils.readFileToStream(cacheDir.getAbsolutePath() + File.separator + fileName, recordBytes);
          UserAppInfo appInfo = JceUtils.toJceStruct(recordBytes.toByteArray(), UserAppInfo.class);
          LocalApkInfo apkInfo = new LocalApkInfo();
          apkInfo.mPackageName = appInfo.packageName;
          // The app name is taken from the record's versionName field, and the size from apkSize.
          apkInfo.mAppName = appInfo.versionName;
          apkInfo.occupySize = appInfo.apkSize;
          byte[] iconBytes = appInfo.signature;
          if (iconBytes != null)
          {
            // save the icon bytes as a PNG file next to the cached entry
            Bitmap icon = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
            String iconPath = cacheDir.getAbsolutePath() + File.separator + apkInfo.mPackageName + ".icon";
            File iconFile = new File(iconPath);
            if (!iconFile.exists()) {
              iconFile.createNewFile();
            }
            iconOut = new FileOutputStream(iconPath);
            icon.compress(Bitmap.CompressFormat.PNG, 100, iconOut);
            apkInfo.mIconLocalPath = iconPath;
          }
          // An entry is kept only when it has a package name, is not in excludedPackages (checked
          // only when excludeMode is nonzero), is not already listed and is not marked installed.
          // Adding it to both lists together keeps their indexes aligned, which UpdateListCallback
          // relies on when it moves entries.
          if ((apkInfo.mPackageName != null) && ((this.adapter.excludeMode == 0) || (!this.adapter.excludedPackages.contains(apkInfo.mPackageName))) && (!this.adapter.packageNames.contains(apkInfo.mPackageName)) && (!apkInfo.mInstall))
          {
            this.adapter.packageNames.add(apkInfo.mPackageName);
            apkInfo.mIsSelect = true;
            this.adapter.apkInfoList.add(apkInfo);
          }
          // i advances only once apkInfoList is non-empty, so refreshes fire at i = 0, 3, 6 and so
          // on. For example, the first kept entry refreshes immediately.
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
          // An unreadable or unparsable file is logged and skipped, and i does not advance for it
          // because j was set to i before the try.
          localException.printStackTrace();
        }
        finally
        {
          if (recordBytes != null) {
            try
            {
              recordBytes.close();
            }
            catch (IOException ioe1)
            {
              ioe1.printStackTrace();
            }
          }
          if (iconOut != null) {
            try
            {
              iconOut.close();
            }
            catch (IOException ioe2)
            {
              ioe2.printStackTrace();
            }
          }
        }
        i = j;
      }
      EventReporter.report("Secondpass_TotalApkCount", true, new String[] { String.valueOf(this.adapter.apkInfoList.size()) });
      if (this.adapter.dataReadyListener != null) {
        this.adapter.dataReadyListener.onDataReady();
      }
      this.adapter.refreshView();
    }
  }
}
