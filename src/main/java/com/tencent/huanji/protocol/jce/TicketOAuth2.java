/*
 * Encodes and decodes a name string at tag 0 and two byte arrays at tags 1 and 2, all optional on
 * read and each skipped on write when null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TicketOAuth2 extends JceStruct
{
  // Type templates for JceInputStream.read
  static byte[] cache_ticketData;
  static byte[] cache_ticketSign;
  public byte[] ticketData = null;
  public String ticketName = "";
  public byte[] ticketSign = null;

  static
  {
    // Each template holds one zero byte and is passed by readFrom only to select the byte-array
    // overload of read; the ticket fields themselves start as null.
    cache_ticketData = new byte[1];
    cache_ticketData[0] = 0;
    cache_ticketSign = new byte[1];
    cache_ticketSign[0] = 0;
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.ticketName = jceInputStream.readString(0, false);
    this.ticketData = ((byte[])jceInputStream.read(cache_ticketData, 1, false));
    this.ticketSign = ((byte[])jceInputStream.read(cache_ticketSign, 2, false));
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    if (this.ticketName != null)
      jceOutputStream.write(this.ticketName, 0);
    if (this.ticketData != null)
      jceOutputStream.write(this.ticketData, 1);
    if (this.ticketSign != null)
      jceOutputStream.write(this.ticketSign, 2);
  }
}
