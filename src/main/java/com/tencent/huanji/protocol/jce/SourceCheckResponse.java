/*
 * Decodes a check result made of a result code, level and flag, plus an optional list of
 * AppSimpleDetail entries and an optional message. writeTo and readFrom share tags 0 to 4. The
 * element template for the details list is built lazily on the first read and then reused through
 * a static volatile field.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SourceCheckResponse extends JceStruct
{
  /**
   * Built on first use in readFrom, not in a static initializer.
   */
  static volatile ArrayList<AppSimpleDetail> defaultDetails;
  public byte flag = 0;
  public ArrayList<AppSimpleDetail> details = null;
  public byte level = 0;
  public String message = "";
  public int resultCode = 0;

  public void writeTo(JceOutputStream out)
  {
    out.write(this.resultCode, 0);
    out.write(this.level, 1);
    out.write(this.flag, 2);
    if (this.details != null)
      out.write(this.details, 3);
    if (this.message != null)
      out.write(this.message, 4);
  }

  public void readFrom(JceInputStream in)
  {
    this.resultCode = in.read(this.resultCode, 0, true);
    this.level = in.read(this.level, 1, true);
    this.flag = in.read(this.flag, 2, true);
    // If two threads read at once, both may build an equivalent one-element template, and either
    // can be stored. The volatile field makes a stored list visible to later readers.
    ArrayList<AppSimpleDetail> template = defaultDetails;
    if (template == null)
    {
      template = new ArrayList();
      AppSimpleDetail detail = new AppSimpleDetail();
      template.add(detail);
      defaultDetails = template;
    }
    this.details = ((ArrayList)in.read(template, 3, false));
    this.message = in.readString(4, false);
  }
}
