/*
 * A record of lid, dataVersion, gid and checkSum strings plus an int status, all optional on JCE
 * tags 0 to 4. It supports field-wise equality, shallow cloning, and named or compact text
 * display, and each of these walks the fields in the same order that the tags use.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MappingRecord extends JceStruct
  implements Cloneable
{
  public String checkSum = "";
  public String dataVersion = "";
  public String gid = "";
  public String lid = "";
  public int status = 0;

  /**
   * Two records are equal only when all five fields match; a null or non-MappingRecord argument
   * returns false before any field is read.
   */
  public boolean equals(Object other)
  {
    if (!(other instanceof MappingRecord))
      return false;
    MappingRecord record = (MappingRecord)other;
    return (JceUtil.equals(this.lid, record.lid)) && (JceUtil.equals(this.dataVersion, record.dataVersion)) && (JceUtil.equals(this.gid, record.gid)) && (JceUtil.equals(this.checkSum, record.checkSum)) && (JceUtil.equals(this.status, record.status));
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

  /**
   * Makes a shallow copy through Object.clone; the copy shares the same String instances, which
   * cannot change.
   */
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

  /**
   * Fields are read in tag order 0 to 4, and a missing status tag leaves status at its previous
   * value.
   */
  public void readFrom(JceInputStream inputStream)
  {
    this.lid = inputStream.readString(0, false);
    this.dataVersion = inputStream.readString(1, false);
    this.gid = inputStream.readString(2, false);
    this.checkSum = inputStream.readString(3, false);
    this.status = inputStream.read(this.status, 4, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    if (this.lid != null)
      outputStream.write(this.lid, 0);
    if (this.dataVersion != null)
      outputStream.write(this.dataVersion, 1);
    if (this.gid != null)
      outputStream.write(this.gid, 2);
    if (this.checkSum != null)
      outputStream.write(this.checkSum, 3);
    outputStream.write(this.status, 4);
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.lid, "lid");
    displayer.display(this.dataVersion, "dataVersion");
    displayer.display(this.gid, "gid");
    displayer.display(this.checkSum, "checkSum");
    displayer.display(this.status, "status");
  }

  /**
   * The compact form prints values only, and the final false flag marks status as the last field.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.lid, true);
    displayer.displaySimple(this.dataVersion, true);
    displayer.displaySimple(this.gid, true);
    displayer.displaySimple(this.checkSum, true);
    displayer.displaySimple(this.status, false);
  }
}
