/*
 * Returns updated sync data as a result code (tag 0), an optional list of RecodItem entries (tag
 * 1) and an optional MappingTable (tag 2). The class initializer fills the static templates that
 * readFrom needs to know the list's element type and the table's struct type. Only tag 0 is
 * required on decode. The null checks in writeTo let a reply with just a result code encode
 * cleanly.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SyncGetUpdateDataRespone extends JceStruct
  implements Cloneable
{
  /**
   * Template list holding one blank RecodItem, added in the static block, so the reader decodes
   * tag 1 elements as RecodItem.
   */
  static ArrayList<RecodItem> defaultItems = new ArrayList();
  static MappingTable defaultTable = null;
  public int resultCode = 0;

  public ArrayList<RecodItem> updateItems = null;

  public MappingTable table = null;

  static
  {
    RecodItem item = new RecodItem();
    defaultItems.add(item);
    defaultTable = new MappingTable();
  }

  public boolean equals(Object other)
  {
    if (!(other instanceof SyncGetUpdateDataRespone))
      return false;
    SyncGetUpdateDataRespone respone = (SyncGetUpdateDataRespone)other;
    return (JceUtil.equals(this.resultCode, respone.resultCode)) && (JceUtil.equals(this.updateItems, respone.updateItems)) && (JceUtil.equals(this.table, respone.table));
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
    // Always written, matching the required read of tag 0.
    out.write(this.resultCode, 0);
    // Null list and table are skipped, which readFrom accepts because tags 1 and 2 are optional.
    if (this.updateItems != null)
      out.write(this.updateItems, 1);
    if (this.table != null)
      out.write(this.table, 2);
  }

  public void readFrom(JceInputStream in)
  {
    this.resultCode = in.read(this.resultCode, 0, true);
    this.updateItems = ((ArrayList)in.read(defaultItems, 1, false));
    this.table = ((MappingTable)in.read(defaultTable, 2, false));
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.resultCode, "ret");
    // Printed under the labels "ret" and "vtItem", which differ from the field names.
    displayer.display(this.updateItems, "vtItem");
    displayer.display(this.table, "table");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.resultCode, true);
    displayer.displaySimple(this.updateItems, true);
    // Only the last field passes false, so no separator trails the output.
    displayer.displaySimple(this.table, false);
  }
}
