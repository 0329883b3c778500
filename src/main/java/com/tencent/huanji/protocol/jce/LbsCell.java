/*
 * Describes one mobile cell observation (area code, cell id, country code, network code and signal
 * strength), encoded as five required int tags.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LbsCell extends JceStruct
{
  public int cellId = 0;
  public int locationAreaCode = 0;
  public int mobileCountryCode = 0;
  public int mobileNetworkCode = 0;
  public int signalStrength = 0;

  /**
   * Tag 0 is the location area code and tag 1 the cell id, which differs from the order the fields
   * are declared in; readFrom and writeTo must keep this mapping identical.
   */
  public void readFrom(JceInputStream inputStream)
  {
    this.locationAreaCode = inputStream.read(this.locationAreaCode, 0, true);
    this.cellId = inputStream.read(this.cellId, 1, true);
    this.mobileCountryCode = inputStream.read(this.mobileCountryCode, 2, true);
    this.mobileNetworkCode = inputStream.read(this.mobileNetworkCode, 3, true);
    this.signalStrength = inputStream.read(this.signalStrength, 4, true);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.locationAreaCode, 0);
    outputStream.write(this.cellId, 1);
    outputStream.write(this.mobileCountryCode, 2);
    outputStream.write(this.mobileNetworkCode, 3);
    outputStream.write(this.signalStrength, 4);
  }
}
