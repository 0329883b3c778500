/*
 * Pairs a name string with an integer version at tags 0 and 1; both are written unconditionally
 * and both are required on read. It is the element type of the list at tag 10 of
 * PostRomInfoResponse.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PostRomData extends JceStruct
{
  public String romName = "";
  public int romVersion = 0;

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.romName, 0);
    jceOutputStream.write(this.romVersion, 1);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.romName = jceInputStream.readString(0, true);
    this.romVersion = jceInputStream.read(this.romVersion, 1, true);
  }
}
