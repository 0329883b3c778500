/*
 * Wraps a single optional byte array, codeData, at JCE tag 0. writeTo omits it when null, and
 * readFrom passes a one-byte static array as its type template.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TicketOAuth2Code extends JceStruct
{
  // Type template for JceInputStream.read
  static byte[] cache_codeData = new byte[1];
  public byte[] codeData = null;

  static
  {
    cache_codeData[0] = 0;
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.codeData = ((byte[])jceInputStream.read(cache_codeData, 0, false));
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    if (this.codeData != null)
      jceOutputStream.write(this.codeData, 0);
  }
}
