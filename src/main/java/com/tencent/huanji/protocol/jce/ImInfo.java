/*
 * Carries five optional fields, four strings and an int type, with JCE encoding and decoding on
 * tags 0 to 4, field-by-field equality, shallow cloning and two text display forms. The order
 * data, type, label, protocol, customProtocol is used by readFrom, writeTo and both display
 * methods, and all of them must stay in step.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ImInfo extends JceStruct
  implements Cloneable
{
  public String customProtocol = "";
  public String data = "";
  public String label = "";
  public String protocol = "";
  public int type = 0;

  public ImInfo()
  {
  }

  /**
   * Parameter order follows the tag order (data, type, label, protocol, customProtocol), not the
   * order in which the fields are declared.
   */
  public ImInfo(String data, int type, String label, String protocol, String customProtocol)
  {
    this.data = data;
    this.type = type;
    this.label = label;
    this.protocol = protocol;
    this.customProtocol = customProtocol;
  }

  public boolean equals(Object other)
  {
    if (!(other instanceof ImInfo))
      return false;
    ImInfo info = (ImInfo)other;
    // Two entries are equal only when all five fields match; an argument that is not an ImInfo
    // gives false.
    return (JceUtil.equals(this.data, info.data)) && (JceUtil.equals(this.type, info.type)) && (JceUtil.equals(this.label, info.label)) && (JceUtil.equals(this.protocol, info.protocol)) && (JceUtil.equals(this.customProtocol, info.customProtocol));
  }

  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }

  public Object clone()
  {
    Object copy = null;
    try
    {
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert false;
    }
    return copy;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.data = inputStream.readString(0, false);
    // readFrom passes the current type as the default, so type keeps that value when tag 1 is
    // absent; on a fresh object the value is 0.
    this.type = inputStream.read(this.type, 1, false);
    this.label = inputStream.readString(2, false);
    this.protocol = inputStream.readString(3, false);
    this.customProtocol = inputStream.readString(4, false);
  }

  /**
   * Strings are written only when non-null, but type is always written, so an encoded entry always
   * carries tag 1, even when type is 0.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    if (this.data != null)
      outputStream.write(this.data, 0);
    outputStream.write(this.type, 1);
    if (this.label != null)
      outputStream.write(this.label, 2);
    if (this.protocol != null)
      outputStream.write(this.protocol, 3);
    if (this.customProtocol != null)
      outputStream.write(this.customProtocol, 4);
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.data, "data");
    displayer.display(this.type, "type");
    displayer.display(this.label, "label");
    displayer.display(this.protocol, "protocol");
    displayer.display(this.customProtocol, "custom_protocol");
  }

  /**
   * The trailing boolean is true for every field except customProtocol, the last value printed.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.data, true);
    displayer.displaySimple(this.type, true);
    displayer.displaySimple(this.label, true);
    displayer.displaySimple(this.protocol, true);
    displayer.displaySimple(this.customProtocol, false);
  }
}
