/*
 * Carries a result code under JCE tag 0 and an optional MappingTable under tag 1 for the reply to
 * a mapping-table check. The encode and decode methods must keep the same tag numbers. Decoding
 * fails only when tag 0 is missing. equals, display and displaySimple each go through the same two
 * fields in tag order.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SyncCheckMappingTableRespone extends JceStruct
  implements Cloneable
{
  /**
   * Type template that lets readFrom build a MappingTable for tag 1.
   */
  static MappingTable defaultTable = new MappingTable();
  public int resultCode = 0;
  public MappingTable table = null;

  public boolean equals(Object other)
  {
    if (!(other instanceof SyncCheckMappingTableRespone))
      return false;
    SyncCheckMappingTableRespone respone = (SyncCheckMappingTableRespone)other;
    return (JceUtil.equals(this.resultCode, respone.resultCode)) && (JceUtil.equals(this.table, respone.table));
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
    // The result code is written unconditionally to match the required read of tag 0.
    out.write(this.resultCode, 0);
    // A null table is omitted, which is allowed because readFrom treats tag 1 as optional.
    if (this.table != null)
      out.write(this.table, 1);
  }

  public void readFrom(JceInputStream in)
  {
    this.resultCode = in.read(this.resultCode, 0, true);
    this.table = ((MappingTable)in.read(defaultTable, 1, false));
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    // Printed under the label "ret" rather than the field name.
    displayer.display(this.resultCode, "ret");
    displayer.display(this.table, "table");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.resultCode, true);
    displayer.displaySimple(this.table, false);
  }
}
