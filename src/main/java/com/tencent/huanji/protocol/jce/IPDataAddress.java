/*
 * One IP string and port pair, encoded as required JCE tags 0 and 1, and used as the element type
 * of the address list in IPData.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class IPDataAddress extends JceStruct
{
  public String ip = "";
  public short port = 0;

  public IPDataAddress()
  {
  }

  public IPDataAddress(String ip, short port)
  {
    this.ip = ip;
    this.port = port;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.ip = inputStream.readString(0, true);
    // port is a signed short, so it covers only -32768 to 32767.
    this.port = inputStream.read(this.port, 1, true);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.ip, 0);
    outputStream.write(this.port, 1);
  }
}
