/*
 * Encodes one gift entry as an integer ID followed by four strings at tags 0 to 4. Every tag is
 * written without a null check and read as required, so both sides expect all five fields to be
 * present.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OneAppGift extends JceStruct
{
  public int appId = 0;
  public String title = "";
  public String summary = "";
  public String linkUrl = "";
  public String detail = "";

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.appId, 0);
    jceOutputStream.write(this.title, 1);
    jceOutputStream.write(this.summary, 2);
    jceOutputStream.write(this.linkUrl, 3);
    jceOutputStream.write(this.detail, 4);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.appId = jceInputStream.read(this.appId, 0, true);
    this.title = jceInputStream.readString(1, true);
    this.summary = jceInputStream.readString(2, true);
    this.linkUrl = jceInputStream.readString(3, true);
    this.detail = jceInputStream.readString(4, true);
  }
}
