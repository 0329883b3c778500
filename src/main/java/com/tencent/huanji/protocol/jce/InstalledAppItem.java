/*
 * Records an installed package by name, install time and version code. All three tags are
 * required, so decoding fails when any one is missing, and writeTo emits them in the same order, 0
 * to 2.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InstalledAppItem extends JceStruct
{
  public long installTime = 0L;
  public String packageName = "";
  public int versionCode = 0;

  public void readFrom(JceInputStream inputStream)
  {
    this.packageName = inputStream.readString(0, true);
    this.installTime = inputStream.read(this.installTime, 1, true);
    this.versionCode = inputStream.read(this.versionCode, 2, true);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.packageName, 0);
    outputStream.write(this.installTime, 1);
    outputStream.write(this.versionCode, 2);
  }
}
