/*
 * Encodes and decodes two strings, tag0Text and tag1Text, under JCE tags 0 and 1; both are
 * required on read and written without null checks.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Video extends JceStruct
{
  public String tag0Text = "";
  public String tag1Text = "";

  public void readFrom(JceInputStream jceInputStream)
  {
    this.tag0Text = jceInputStream.readString(0, true);
    this.tag1Text = jceInputStream.readString(1, true);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.tag0Text, 0);
    jceOutputStream.write(this.tag1Text, 1);
  }
}
