/*
 * Carries three picture URL strings as a JCE struct in which every field is optional: each string
 * is written only when non-null, and readFrom reads tags 0 to 2 back.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SnapshotsPic extends JceStruct
{
  public String picUrl = "";
  public String smallPicUrl = "";
  public String thumbUrl = "";

  public void writeTo(JceOutputStream out)
  {
    if (this.picUrl != null)
      out.write(this.picUrl, 0);
    if (this.thumbUrl != null)
      out.write(this.thumbUrl, 1);
    if (this.smallPicUrl != null)
      out.write(this.smallPicUrl, 2);
  }

  public void readFrom(JceInputStream in)
  {
    this.picUrl = in.readString(0, false);
    // Tag 1 is thumbUrl and tag 2 is smallPicUrl, following writeTo rather than field declaration
    // order.
    this.thumbUrl = in.readString(1, false);
    this.smallPicUrl = in.readString(2, false);
  }
}
