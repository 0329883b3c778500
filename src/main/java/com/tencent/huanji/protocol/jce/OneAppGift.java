package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * All five tags are required. The strings are written without null checks, so they must stay
 * non-null before writeTo runs.
 */
public final class OneAppGift extends JceStruct
{
  public int appId = 0;
  public String title = "";
  public String summary = "";
  public String linkUrl = "";
  public String detail = "";

  public void writeTo(JceOutputStream paramJceOutputStream)
  {
    paramJceOutputStream.write(this.appId, 0);
    paramJceOutputStream.write(this.title, 1);
    paramJceOutputStream.write(this.summary, 2);
    paramJceOutputStream.write(this.linkUrl, 3);
    paramJceOutputStream.write(this.detail, 4);
  }

  public void readFrom(JceInputStream paramJceInputStream)
  {
    // Reads follow tag order 0 to 4, and any missing tag fails the whole decode.
    this.appId = paramJceInputStream.read(this.appId, 0, true);
    this.title = paramJceInputStream.readString(1, true);
    this.summary = paramJceInputStream.readString(2, true);
    this.linkUrl = paramJceInputStream.readString(3, true);
    this.detail = paramJceInputStream.readString(4, true);
  }
}
