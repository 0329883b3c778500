/*
 * Encodes and decodes eight optional strings, tag0Text to tag7Text, under JCE tags 0 to 7, with
 * readFrom and writeTo using the same tag for each field.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Terminal extends JceStruct
{
  public String tag0Text = "";
  public String tag1Text = "";
  public String tag2Text = "";
  public String tag3Text = "";
  public String tag4Text = "";
  public String tag5Text = "";
  public String tag6Text = "";
  public String tag7Text = "";

  public void readFrom(JceInputStream jceInputStream)
  {
    // Every tag is optional, so a stream may carry any subset of the eight strings, or none of
    // them, without the read failing.
    this.tag0Text = jceInputStream.readString(0, false);
    this.tag1Text = jceInputStream.readString(1, false);
    this.tag2Text = jceInputStream.readString(2, false);
    this.tag3Text = jceInputStream.readString(3, false);
    this.tag4Text = jceInputStream.readString(4, false);
    this.tag5Text = jceInputStream.readString(5, false);
    this.tag6Text = jceInputStream.readString(6, false);
    this.tag7Text = jceInputStream.readString(7, false);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    // Each string is written only when non-null, so a null field is left out of the output instead
    // of being encoded.
    if (this.tag0Text != null)
      jceOutputStream.write(this.tag0Text, 0);
    if (this.tag1Text != null)
      jceOutputStream.write(this.tag1Text, 1);
    if (this.tag2Text != null)
      jceOutputStream.write(this.tag2Text, 2);
    if (this.tag3Text != null)
      jceOutputStream.write(this.tag3Text, 3);
    if (this.tag4Text != null)
      jceOutputStream.write(this.tag4Text, 4);
    if (this.tag5Text != null)
      jceOutputStream.write(this.tag5Text, 5);
    if (this.tag6Text != null)
      jceOutputStream.write(this.tag6Text, 6);
    if (this.tag7Text != null)
      jceOutputStream.write(this.tag7Text, 7);
  }
}
