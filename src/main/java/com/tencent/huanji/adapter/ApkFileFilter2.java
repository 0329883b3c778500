package com.tencent.huanji.adapter;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts names that contain ".apk" anywhere but not ".icon", ignoring case.
 */
class ApkFileFilter2
  implements FilenameFilter
{
  final ApkListViewSimpleAdapter adapter;

  ApkFileFilter2(ApkListViewSimpleAdapter paramApkListViewSimpleAdapter)
  {
    this.adapter = paramApkListViewSimpleAdapter;
  }
  
  @Override
  public boolean accept(File paramFile, String paramString)
  {
    // Because this is a substring match, names like "a.apk.bak" also pass.
    return (paramString.toLowerCase().contains(".apk")) && (!paramString.toLowerCase().contains(".icon"));
  }
}
