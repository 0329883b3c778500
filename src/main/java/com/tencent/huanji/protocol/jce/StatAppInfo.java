/*
 * Pairs a package name and version name with a version code as a small JCE struct whose tags 0 to
 * 2 are all optional on read. The strings are written only when non-null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatAppInfo extends JceStruct
{
  public String packageName = "";
  public String versionName = "";
  public int versionCode = 0;

  public void writeTo(JceOutputStream out)
  {
    if (this.packageName != null)
      out.write(this.packageName, 0);
    if (this.versionName != null)
      out.write(this.versionName, 1);
    // The int version code is always written, even when it is 0.
    out.write(this.versionCode, 2);
  }

  public void readFrom(JceInputStream in)
  {
    this.packageName = in.readString(0, false);
    this.versionName = in.readString(1, false);
    this.versionCode = in.read(this.versionCode, 2, false);
  }
}
