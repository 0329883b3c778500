/*
 * Encodes and decodes an eight-field JCE struct: strings at tags 0, 5, 6 and 7, ints at tags 1 to
 * 3 and a long at tag 4, all of them optional when read.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TerminalExtra extends JceStruct
{
  public String tag0Text = "";
  public int count1 = 0;
  public int count2 = 0;
  public int count3 = 0;
  public long timestamp = 0L;
  public String tag5Text = "";
  public String tag6Text = "";
  public String tag7Text = "";

  public void readFrom(JceInputStream jceInputStream)
  {
    this.tag0Text = jceInputStream.readString(0, false);
    // The numeric reads pass the current field value as the fallback for an absent tag, so count1
    // to count3 and timestamp stay 0 on a fresh object when their tags are missing.
    this.count1 = jceInputStream.read(this.count1, 1, false);
    this.count2 = jceInputStream.read(this.count2, 2, false);
    this.count3 = jceInputStream.read(this.count3, 3, false);
    this.timestamp = jceInputStream.read(this.timestamp, 4, false);
    this.tag5Text = jceInputStream.readString(5, false);
    this.tag6Text = jceInputStream.readString(6, false);
    this.tag7Text = jceInputStream.readString(7, false);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    if (this.tag0Text != null)
      jceOutputStream.write(this.tag0Text, 0);
    // The four numbers are written every time, even when 0; only the strings are skipped when
    // null.
    jceOutputStream.write(this.count1, 1);
    jceOutputStream.write(this.count2, 2);
    jceOutputStream.write(this.count3, 3);
    jceOutputStream.write(this.timestamp, 4);
    if (this.tag5Text != null)
      jceOutputStream.write(this.tag5Text, 5);
    if (this.tag6Text != null)
      jceOutputStream.write(this.tag6Text, 6);
    if (this.tag7Text != null)
      jceOutputStream.write(this.tag7Text, 7);
  }
}
