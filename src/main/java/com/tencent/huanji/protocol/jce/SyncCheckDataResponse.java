/*
 * Holds a sync-check reply of a result code, a page number and an optional MappingTable, encoded
 * as JCE tags 0, 1 and 2. writeTo and readFrom share those tag numbers. equals compares the three
 * fields through JceUtil, and the display methods print them in the same order. Only the result
 * code is required when decoding.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SyncCheckDataResponse extends JceStruct
  implements Cloneable
{
  /**
   * Type template passed to readFrom so that tag 2 decodes as a MappingTable.
   */
  static MappingTable defaultTable = new MappingTable();
  public int resultCode = 0;
  public int pageNo = 0;
  public MappingTable table = null;

  public boolean equals(Object other)
  {
    if (!(other instanceof SyncCheckDataResponse))
      return false;
    SyncCheckDataResponse response = (SyncCheckDataResponse)other;
    return (JceUtil.equals(this.resultCode, response.resultCode)) && (JceUtil.equals(this.pageNo, response.pageNo)) && (JceUtil.equals(this.table, response.table));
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

  public void writeTo(JceOutputStream out)
  {
    out.write(this.resultCode, 0);
    out.write(this.pageNo, 1);
    // A null table is left out of the stream, which is allowed because readFrom treats tag 2 as
    // optional.
    if (this.table != null)
      out.write(this.table, 2);
  }

  public void readFrom(JceInputStream in)
  {
    this.resultCode = in.read(this.resultCode, 0, true);
    this.pageNo = in.read(this.pageNo, 1, false);
    this.table = ((MappingTable)in.read(defaultTable, 2, false));
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    // The label "ret" differs from the field name, so printed output shows resultCode as ret.
    displayer.display(this.resultCode, "ret");
    displayer.display(this.pageNo, "pageNo");
    displayer.display(this.table, "table");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.resultCode, true);
    displayer.displaySimple(this.pageNo, true);
    // Only the last field passes false, so no separator follows the final value.
    displayer.displaySimple(this.table, false);
  }
}
