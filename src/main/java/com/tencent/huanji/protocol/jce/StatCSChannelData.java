/*
 * Carries one channel record made of channel id, type, code, return value, timestamp, a flow count
 * and an info string, as a JCE struct. writeTo writes all seven tags unconditionally, and readFrom
 * requires every one of them, so a stream missing any of tags 0 to 6 fails to decode.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatCSChannelData extends JceStruct
{
  public int channelId = 0;
  public String channelInfo = "";
  public int csCode = 0;
  public int csType = 0;
  public int flow = 0;
  public int ret = 0;
  public long timestamp = 0L;

  public void writeTo(JceOutputStream out)
  {
    out.write(this.channelId, 0);
    out.write(this.csType, 1);
    out.write(this.csCode, 2);
    out.write(this.ret, 3);
    out.write(this.timestamp, 4);
    out.write(this.flow, 5);
    // Unlike the string fields of the other structs, channelInfo is written with no null check.
    out.write(this.channelInfo, 6);
  }

  public void readFrom(JceInputStream in)
  {
    this.channelId = in.read(this.channelId, 0, true);
    this.csType = in.read(this.csType, 1, true);
    this.csCode = in.read(this.csCode, 2, true);
    this.ret = in.read(this.ret, 3, true);
    this.timestamp = in.read(this.timestamp, 4, true);
    this.flow = in.read(this.flow, 5, true);
    // The string is required, so there is no fallback when tag 6 is absent.
    this.channelInfo = in.readString(6, true);
  }
}
