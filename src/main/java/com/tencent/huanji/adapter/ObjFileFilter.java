/*
 * Accepts only names ending in ".obj", regardless of case, such as "app.OBJ". ApkIconLoadTask uses
 * it to select the cached records it reads.
 */
package com.tencent.huanji.adapter;

import java.io.File;
import java.io.FilenameFilter;

class ObjFileFilter
  implements FilenameFilter
{
  final ApkIconLoadTask task;

  ObjFileFilter(ApkIconLoadTask task)
  {
    this.task = task;
  }
  
  @Override
  public boolean accept(File dir, String name)
  {
    boolean bool = false;
    String lowerName = name.toLowerCase();
    if (lowerName.endsWith(".obj")) {
      bool = true;
    }
    return bool;
  }
}
