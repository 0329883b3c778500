/*
 * Sends a map of RecodItem entries keyed by string, plus an optional MappingTable, as JCE tags 0
 * and 1 when committing sync data. Both tags are optional in each direction: writeTo drops a null
 * field, and readFrom tolerates its absence. The static template map and table are set up in the
 * class initializer. They give readFrom the key, value and struct types it must decode.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class SyncCommitDataRequest extends JceStruct
  implements Cloneable
{
  static Map<String, RecodItem> defaultItems = new HashMap();
  static MappingTable defaultTable = null;
  public Map<String, RecodItem> itemMap = null;

  public MappingTable table = null;

  static
  {
    RecodItem item = new RecodItem();
    // The empty-string key and blank RecodItem are only a type sample, telling the reader that the
    // map holds String keys and RecodItem values.
    defaultItems.put("", item);
    defaultTable = new MappingTable();
  }

  public boolean equals(Object other)
  {
    if (!(other instanceof SyncCommitDataRequest))
      return false;
    SyncCommitDataRequest request = (SyncCommitDataRequest)other;
    return (JceUtil.equals(this.itemMap, request.itemMap)) && (JceUtil.equals(this.table, request.table));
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
    // Each field is written only when non-null, so an empty request encodes to no tags at all.
    if (this.itemMap != null)
      out.write(this.itemMap, 0);
    if (this.table != null)
      out.write(this.table, 1);
  }

  public void readFrom(JceInputStream in)
  {
    this.itemMap = ((Map)in.read(defaultItems, 0, false));
    this.table = ((MappingTable)in.read(defaultTable, 1, false));
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    // Shown under the label "mpItem" rather than itemMap.
    displayer.display(this.itemMap, "mpItem");
    displayer.display(this.table, "table");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.itemMap, true);
    displayer.displaySimple(this.table, false);
  }
}
