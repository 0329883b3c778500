package com.tencent.huanji.adapter;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts cache file names that end in ".obj", ignoring case.
 */
class ObjFileFilter
  implements FilenameFilter
{
  final ApkIconLoadTask task;

  ObjFileFilter(ApkIconLoadTask paramApkIconLoadTask)
  {
    this.task = paramApkIconLoadTask;
  }
  
  @Override
  public boolean accept(File paramFile, String paramString)
  {
    boolean bool = false;
    String str = paramString.toLowerCase();
    if (str.endsWith(".obj")) {
      bool = true;
    }
    return bool;
  }
}
