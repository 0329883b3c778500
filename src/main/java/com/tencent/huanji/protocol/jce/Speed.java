/*
 * Holds one transfer's byte counts together with the host, IP, port and network type, as a JCE
 * struct whose tags 0 to 6 are all optional. writeTo skips the two strings when null, and readFrom
 * reads every tag in ascending order.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Speed extends JceStruct
{
  public long downloadedBytes = 0L;
  public String hostName = "";
  public String ip = "";
  public byte netType = 0;
  public int port = 0;
  public long totalBytes = 0L;
  public byte type = 0;

  public void writeTo(JceOutputStream out)
  {
    out.write(this.type, 0);
    out.write(this.downloadedBytes, 1);
    out.write(this.totalBytes, 2);
    if (this.ip != null)
      out.write(this.ip, 3);
    out.write(this.port, 4);
    out.write(this.netType, 5);
    if (this.hostName != null)
      out.write(this.hostName, 6);
  }

  public void readFrom(JceInputStream in)
  {
    // Each numeric read passes the field's current value as its fallback, so a missing tag leaves
    // it unchanged; a fresh object, for example, keeps port 0.
    this.type = in.read(this.type, 0, false);
    this.downloadedBytes = in.read(this.downloadedBytes, 1, false);
    this.totalBytes = in.read(this.totalBytes, 2, false);
    this.ip = in.readString(3, false);
    this.port = in.read(this.port, 4, false);
    this.netType = in.read(this.netType, 5, false);
    this.hostName = in.readString(6, false);
  }
}
