/*
 * Wraps a single optional MappingTable as JCE tag 0 for a request to fetch updated sync data.
 * writeTo omits the tag when the table is null. readFrom treats the tag as optional, so either
 * form round-trips. equals compares only the table.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SyncGetUpdateDataRequest extends JceStruct
  implements Cloneable
{
  /**
   * Type template that tells readFrom to decode tag 0 as a MappingTable.
   */
  static MappingTable defaultTable = new MappingTable();
  public MappingTable table = null;

  public boolean equals(Object other)
  {
    if (!(other instanceof SyncGetUpdateDataRequest))
      return false;
    return JceUtil.equals(this.table, ((SyncGetUpdateDataRequest)other).table);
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
    if (this.table != null)
      out.write(this.table, 0);
  }

  public void readFrom(JceInputStream in)
  {
    this.table = ((MappingTable)in.read(defaultTable, 0, false));
  }

  public void display(StringBuilder builder, int level)
  {
    new JceDisplayer(builder, level).display(this.table, "table");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    // With a single field, false marks it as the last, so no separator is appended.
    new JceDisplayer(builder, level).displaySimple(this.table, false);
  }
}
