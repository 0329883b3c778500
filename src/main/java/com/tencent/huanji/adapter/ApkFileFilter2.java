/*
 * Filters directory entries to names that contain ".apk" anywhere, ignoring case, and rejects any
 * name that contains ".icon". For example, "Game.APK" passes and "x.apk.icon" does not.
 */
package com.tencent.huanji.adapter;

import java.io.File;
import java.io.FilenameFilter;

class ApkFileFilter2
  implements FilenameFilter
{
  final ApkListViewSimpleAdapter adapter;

  ApkFileFilter2(ApkListViewSimpleAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public boolean accept(File dir, String name)
  {
    return (name.toLowerCase().contains(".apk")) && (!name.toLowerCase().contains(".icon"));
  }
}
