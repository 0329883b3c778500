/*
 * Serializes a Wi-Fi record of SSID, BSSID and timestamp as a JCE struct, with readFrom and
 * writeTo sharing tags 0 to 2.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatWifi extends JceStruct
{
  public String bssid = "";
  public long timestamp = 0L;
  public String ssid = "";

  public StatWifi()
  {
  }

  public StatWifi(String ssid, String bssid, long timestamp)
  {
    this.ssid = ssid;
    this.bssid = bssid;
    this.timestamp = timestamp;
  }

  public final void readFrom(JceInputStream stream)
  {
    // Tag 0 is read as required, so a stream without an SSID fails to decode; tags 1 and 2 may be
    // absent.
    this.ssid = stream.readString(0, true);
    this.bssid = stream.readString(1, false);
    this.timestamp = stream.read(this.timestamp, 2, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.ssid, 0);
    if (this.bssid != null)
      stream.write(this.bssid, 1);
    stream.write(this.timestamp, 2);
  }
}
