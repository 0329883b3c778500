/*
 * Describes a network connection with a required networkType byte and networkId int, followed by
 * optional protocol version, host, port, flag, apn and proxy on tags 2 to 7.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Net extends JceStruct
{
  public String apn = "";
  public String host = "";
  public byte networkType = 0;
  /**
   * Defaults to 2, and because readFrom passes the current value as the default, a message without
   * tag 2 leaves it at 2; for example, reading only tags 0 and 1 into a fresh object gives
   * protocolVersion 2 and port 0.
   */
  public byte protocolVersion = 2;
  public String proxy = "";
  public byte flag = 0;
  public int networkId = 0;
  public int port = 0;

  public void readFrom(JceInputStream inputStream)
  {
    this.networkType = inputStream.read(this.networkType, 0, true);
    this.networkId = inputStream.read(this.networkId, 1, true);
    this.protocolVersion = inputStream.read(this.protocolVersion, 2, false);
    this.host = inputStream.readString(3, false);
    this.port = inputStream.read(this.port, 4, false);
    this.flag = inputStream.read(this.flag, 5, false);
    this.apn = inputStream.readString(6, false);
    this.proxy = inputStream.readString(7, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.networkType, 0);
    outputStream.write(this.networkId, 1);
    outputStream.write(this.protocolVersion, 2);
    if (this.host != null)
      outputStream.write(this.host, 3);
    outputStream.write(this.port, 4);
    outputStream.write(this.flag, 5);
    if (this.apn != null)
      outputStream.write(this.apn, 6);
    if (this.proxy != null)
      outputStream.write(this.proxy, 7);
  }
}
