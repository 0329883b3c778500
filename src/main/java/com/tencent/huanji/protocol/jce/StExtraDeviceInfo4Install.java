/*
 * Packs device capacity figures, meaning ROM, RAM and SD card sizes, CPU count and frequency,
 * screen type and sensor flags, into a JCE struct. Every field is a primitive, so writeTo always
 * emits all seven tags and readFrom treats each as optional.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StExtraDeviceInfo4Install extends JceStruct
{
  /**
   * Java bytes are signed, so these byte fields hold values from -128 to 127.
   */
  public byte cpuCount = 0;
  public byte cpuFreq = 0;
  public long ramSize = 0L;
  public long romSize = 0L;
  public long sdcardSize = 0L;
  public byte screenType = 0;
  public byte sensorFlags = 0;

  public void writeTo(JceOutputStream out)
  {
    out.write(this.romSize, 0);
    out.write(this.ramSize, 1);
    out.write(this.sdcardSize, 2);
    out.write(this.cpuCount, 3);
    out.write(this.cpuFreq, 4);
    out.write(this.screenType, 5);
    out.write(this.sensorFlags, 6);
  }

  public void readFrom(JceInputStream in)
  {
    // A missing tag keeps the current value, for example 0 on a new instance.
    this.romSize = in.read(this.romSize, 0, false);
    this.ramSize = in.read(this.ramSize, 1, false);
    this.sdcardSize = in.read(this.sdcardSize, 2, false);
    this.cpuCount = in.read(this.cpuCount, 3, false);
    this.cpuFreq = in.read(this.cpuFreq, 4, false);
    this.screenType = in.read(this.screenType, 5, false);
    this.sensorFlags = in.read(this.sensorFlags, 6, false);
  }
}
