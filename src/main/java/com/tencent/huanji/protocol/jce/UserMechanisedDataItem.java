/*
 * Holds three int values under JCE tags 0 to 2. All three are optional on read.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserMechanisedDataItem extends JceStruct
{
  public int dataType = 0;
  public int dataValue = 0;

  public int dataCount = 0;

  public void writeTo(JceOutputStream out)
  {
    out.write(this.dataType, 0);
    out.write(this.dataValue, 1);
    out.write(this.dataCount, 2);
  }

  public void readFrom(JceInputStream in)
  {
    // An absent tag keeps the current value, 0 on a fresh object.
    this.dataType = in.read(this.dataType, 0, false);
    this.dataValue = in.read(this.dataValue, 1, false);
    this.dataCount = in.read(this.dataCount, 2, false);
  }
}
