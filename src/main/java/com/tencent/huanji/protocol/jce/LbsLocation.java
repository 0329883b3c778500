/*
 * Holds a position fix, with latitude and longitude as required long tags 0 and 1, followed by
 * optional altitude, accuracy, altitude accuracy, direction and time on tags 2 to 6.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LbsLocation extends JceStruct
{
  public int accuracy = 0;
  public int altitude = 0;
  public int altitudeAccuracy = 0;
  public int direction = 0;
  public long latitude = 0L;
  public long longitude = 0L;
  public long time = 0L;

  public void readFrom(JceInputStream inputStream)
  {
    this.latitude = inputStream.read(this.latitude, 0, true);
    this.longitude = inputStream.read(this.longitude, 1, true);
    // Each optional field passes its current value as the default, so a message without tags 2 to
    // 6 leaves those fields at 0 on a fresh object.
    this.altitude = inputStream.read(this.altitude, 2, false);
    this.accuracy = inputStream.read(this.accuracy, 3, false);
    this.altitudeAccuracy = inputStream.read(this.altitudeAccuracy, 4, false);
    this.direction = inputStream.read(this.direction, 5, false);
    this.time = inputStream.read(this.time, 6, false);
  }

  /**
   * All seven fields are written, the optional ones included, since primitives cannot be null.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.latitude, 0);
    outputStream.write(this.longitude, 1);
    outputStream.write(this.altitude, 2);
    outputStream.write(this.accuracy, 3);
    outputStream.write(this.altitudeAccuracy, 4);
    outputStream.write(this.direction, 5);
    outputStream.write(this.time, 6);
  }
}
