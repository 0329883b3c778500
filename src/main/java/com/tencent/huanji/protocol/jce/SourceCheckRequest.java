/*
 * Encodes a package name, a check type byte and an optional signature as a JCE struct, and
 * readFrom decodes the same tags 0 to 2.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SourceCheckRequest extends JceStruct
{
  public byte checkType = 0;
  public String packageName = "";
  public String signature = "";

  public void writeTo(JceOutputStream out)
  {
    out.write(this.packageName, 0);
    out.write(this.checkType, 1);
    if (this.signature != null)
      out.write(this.signature, 2);
  }

  public void readFrom(JceInputStream in)
  {
    // Only tag 0 is required, so a stream without the package name fails to decode, while a
    // missing check type keeps the current value.
    this.packageName = in.readString(0, true);
    this.checkType = in.read(this.checkType, 1, false);
    this.signature = in.readString(2, false);
  }
}
