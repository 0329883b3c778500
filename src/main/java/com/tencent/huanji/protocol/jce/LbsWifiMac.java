/*
 * One Wi-Fi sighting: a MAC string on tag 0 and a signal strength on tag 1, both required on read
 * and always written; it is the element type of the Wi-Fi list in LbsData.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LbsWifiMac extends JceStruct
{
  public String mac = "";
  public int signalStrength = 0;

  public void readFrom(JceInputStream inputStream)
  {
    this.mac = inputStream.readString(0, true);
    this.signalStrength = inputStream.read(this.signalStrength, 1, true);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.mac, 0);
    outputStream.write(this.signalStrength, 1);
  }
}
