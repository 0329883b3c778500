/*
 * Carries a page of RecodItem records plus pageNo and total as a JCE struct. The list goes at tag
 * 0 and the two counters at tags 1 and 2. Reading, writing, printing and equality all use this
 * same order.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SyncCheckDataRequest extends JceStruct
  implements Cloneable
{
  /**
   * Single-element list whose RecodItem, added in the static block, is the element template the
   * reader needs to decode tag 0 into a list of RecodItem.
   */
  static ArrayList<RecodItem> cache_items = new ArrayList<RecodItem>();
  public int pageNo = 0;
  public int total = 0;
  /**
   * Null until it is set or read; while it is null, writeTo leaves tag 0 out.
   */
  public ArrayList<RecodItem> vtItem = null;

  static
  {
    RecodItem item = new RecodItem();
    cache_items.add(item);
  }

  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.vtItem, "vtItem");
    displayer.display(this.pageNo, "pageNo");
    displayer.display(this.total, "total");
  }

  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.vtItem, true);
    displayer.displaySimple(this.pageNo, true);
    displayer.displaySimple(this.total, false);
  }

  public final boolean equals(Object object)
  {
    if (!(object instanceof SyncCheckDataRequest))
      return false;
    SyncCheckDataRequest other = (SyncCheckDataRequest)object;
    // The lists are compared through JceUtil.equals, together with both counters. A null argument
    // or one of another type gives false.
    if ((JceUtil.equals(this.vtItem, other.vtItem)) && (JceUtil.equals(this.pageNo, other.pageNo)) && (JceUtil.equals(this.total, other.total)))
      return true;
    return false;
  }

  public final int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return 0;
  }

  public final Object clone()
  {
    Object copy = null;
    try
    {
      copy = super.clone();
    }
    catch (CloneNotSupportedException exception)
    {
      assert false;
    }
    return copy;
  }

  public final void readFrom(JceInputStream stream)
  {
    // The decoded list comes back as a raw ArrayList and is cast without checking its element
    // type. pageNo and total keep their current values if their tags are absent.
    this.vtItem = ((ArrayList)stream.read(cache_items, 0, false));
    this.pageNo = stream.read(this.pageNo, 1, false);
    this.total = stream.read(this.total, 2, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    if (this.vtItem != null)
      stream.write(this.vtItem, 0);
    stream.write(this.pageNo, 1);
    stream.write(this.total, 2);
  }
}
