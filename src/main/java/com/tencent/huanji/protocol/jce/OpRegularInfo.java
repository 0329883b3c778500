/*
 * Carries a type byte, a raw byte payload and a timestamp at tags 0 to 2; all three are written
 * unconditionally and all three are required on read.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OpRegularInfo extends JceStruct
{
  static byte[] dataTemplate = new byte[1];
  public byte type = 0;
  public byte[] data = null;
  public long timestamp = 0L;

  static
  {
    // The template array only tells readFrom that tag 1 holds bytes.
    dataTemplate[0] = 0;
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.type, 0);
    jceOutputStream.write(this.data, 1);
    jceOutputStream.write(this.timestamp, 2);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.type = jceInputStream.read(this.type, 0, true);
    this.data = ((byte[])jceInputStream.read(dataTemplate, 1, true));
    this.timestamp = jceInputStream.read(this.timestamp, 2, true);
  }
}
