/*
 * Encodes and decodes two byte arrays at tags 0 and 1 and a long, expireTime, at tag 2; all three
 * are optional on read.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TicketWtLogin extends JceStruct
{
  // Type templates for JceInputStream.read
  static byte[] cache_tag0Data;
  static byte[] cache_tag1Data;
  public long expireTime = 0L;
  public byte[] tag0Data = null;
  public byte[] tag1Data = null;

  public TicketWtLogin()
  {
  }

  /**
   * Stores the given arrays by reference, so later changes the caller makes to them show up in
   * this object and in what writeTo emits.
   */
  public TicketWtLogin(byte[] tag0Data, byte[] tag1Data, long expireTime)
  {
    this.tag0Data = tag0Data;
    this.tag1Data = tag1Data;
    this.expireTime = expireTime;
  }

  static
  {
    cache_tag0Data = new byte[1];
    cache_tag0Data[0] = 0;
    cache_tag1Data = new byte[1];
    cache_tag1Data[0] = 0;
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.tag0Data = ((byte[])jceInputStream.read(cache_tag0Data, 0, false));
    this.tag1Data = ((byte[])jceInputStream.read(cache_tag1Data, 1, false));
    this.expireTime = jceInputStream.read(this.expireTime, 2, false);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    if (this.tag0Data != null)
      jceOutputStream.write(this.tag0Data, 0);
    if (this.tag1Data != null)
      jceOutputStream.write(this.tag1Data, 1);
    // expireTime is always written, 0 included, while the arrays are skipped when null.
    jceOutputStream.write(this.expireTime, 2);
  }
}
