/*
 * Holds a name, an int type and a label, all optional on JCE tags 0 to 2, with equality over all
 * three fields, shallow cloning and named or compact display. The constructor, the tags, equals
 * and both display methods all use the same order: name, type, label.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NicknameInfo extends JceStruct
  implements Cloneable
{
  public String label = "";
  public String name = "";
  public int type = 0;

  public NicknameInfo()
  {
  }

  public NicknameInfo(String name, int type, String label)
  {
    this.name = name;
    this.type = type;
    this.label = label;
  }

  public boolean equals(Object other)
  {
    if (!(other instanceof NicknameInfo))
      return false;
    NicknameInfo info = (NicknameInfo)other;
    // All three fields must match, and type is compared as an int through JceUtil.equals.
    return (JceUtil.equals(this.name, info.name)) && (JceUtil.equals(this.type, info.type)) && (JceUtil.equals(this.label, info.label));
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
    this.name = inputStream.readString(0, false);
    this.type = inputStream.read(this.type, 1, false);
    this.label = inputStream.readString(2, false);
  }

  /**
   * A null name or label leaves its tag out of the output, while type is always written.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    if (this.name != null)
      outputStream.write(this.name, 0);
    outputStream.write(this.type, 1);
    if (this.label != null)
      outputStream.write(this.label, 2);
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.name, "name");
    displayer.display(this.type, "type");
    displayer.display(this.label, "label");
  }

  /**
   * Only the label call passes false, marking it as the last value.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.name, true);
    displayer.displaySimple(this.type, true);
    displayer.displaySimple(this.label, false);
  }
}
