/*
 * Encodes and decodes an eight-field app record. packageName, at tag 0, is required by readFrom;
 * optional version, install, signature and size fields follow at tags 1 to 7.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserAppInfo extends JceStruct
{
  public long installDate = 0L;
  public int inSharedPackage = 0;
  public int apkSize = 0;
  public int tag6Value = 0;
  public String packageName = "";
  public byte[] signature = null;
  public long versionCode = 0L;
  public String versionName = "";

  public void readFrom(JceInputStream jceInputStream)
  {
    // readFrom follows tag order, starting with packageName, even though the fields are declared
    // in a different order.
    this.packageName = jceInputStream.readString(0, true);
    this.versionCode = jceInputStream.read(this.versionCode, 1, false);
    this.versionName = jceInputStream.readString(2, false);
    this.installDate = jceInputStream.read(this.installDate, 3, false);
    this.inSharedPackage = jceInputStream.read(this.inSharedPackage, 4, false);
    // The field itself, null at first, is passed in place of a static template; the byte-array
    // overload of read is still chosen from its declared type.
    this.signature = ((byte[])jceInputStream.read(this.signature, 5, false));
    this.tag6Value = jceInputStream.read(this.tag6Value, 6, false);
    this.apkSize = jceInputStream.read(this.apkSize, 7, false);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    // packageName and every number are written unconditionally; only versionName and signature are
    // skipped when null.
    jceOutputStream.write(this.packageName, 0);
    jceOutputStream.write(this.versionCode, 1);
    if (this.versionName != null)
      jceOutputStream.write(this.versionName, 2);
    jceOutputStream.write(this.installDate, 3);
    jceOutputStream.write(this.inSharedPackage, 4);
    if (this.signature != null)
      jceOutputStream.write(this.signature, 5);
    jceOutputStream.write(this.tag6Value, 6);
    jceOutputStream.write(this.apkSize, 7);
  }
}
