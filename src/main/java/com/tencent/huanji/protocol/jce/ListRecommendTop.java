/*
 * A header record of name, url, byte type and description, all optional, used as the top field of
 * ListRecommend.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ListRecommendTop extends JceStruct
{
  public String description = "";
  public String name = "";
  public byte type = 0;
  public String url = "";

  public void readFrom(JceInputStream inputStream)
  {
    this.name = inputStream.readString(0, false);
    this.url = inputStream.readString(1, false);
    this.type = inputStream.read(this.type, 2, false);
    this.description = inputStream.readString(3, false);
  }

  /**
   * Null strings are left out, while the byte type on tag 2 is always written because a primitive
   * has no null state.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    if (this.name != null)
      outputStream.write(this.name, 0);
    if (this.url != null)
      outputStream.write(this.url, 1);
    outputStream.write(this.type, 2);
    if (this.description != null)
      outputStream.write(this.description, 3);
  }
}
