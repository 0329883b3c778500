/*
 * Sends three strings, mode, brand and reserve, as a JCE struct under tags 0 to 2. readFrom,
 * writeTo, display and equals all use that order, even though brand is declared first.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SyncGetRecyclingPoInfoRequest extends JceStruct
  implements Cloneable
{
  public String brand = "";
  public String mode = "";
  public String reserve = "";

  /**
   * Prints mode, brand and reserve in tag order, using their field names as labels.
   */
  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.mode, "mode");
    displayer.display(this.brand, "brand");
    displayer.display(this.reserve, "reserve");
  }

  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.mode, true);
    displayer.displaySimple(this.brand, true);
    displayer.displaySimple(this.reserve, false);
  }

  public final boolean equals(Object object)
  {
    if (!(object instanceof SyncGetRecyclingPoInfoRequest))
      return false;
    SyncGetRecyclingPoInfoRequest other = (SyncGetRecyclingPoInfoRequest)object;
    // All three strings must match through JceUtil.equals; a null argument or one of another type
    // returns false.
    if ((JceUtil.equals(this.mode, other.mode)) && (JceUtil.equals(this.brand, other.brand)) && (JceUtil.equals(this.reserve, other.reserve)))
      return true;
    return false;
  }

  /**
   * Every call prints a stack trace and returns 0.
   */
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

  /**
   * Returns null if super.clone() throws and assertions are disabled.
   */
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

  /**
   * Each tag is optional. The string reads carry no fallback, so the empty-string defaults are not
   * passed in.
   */
  public final void readFrom(JceInputStream stream)
  {
    this.mode = stream.readString(0, false);
    this.brand = stream.readString(1, false);
    this.reserve = stream.readString(2, false);
  }

  /**
   * Any null string is left out of the stream, so its tag is absent when read back.
   */
  public final void writeTo(JceOutputStream stream)
  {
    if (this.mode != null)
      stream.write(this.mode, 0);
    if (this.brand != null)
      stream.write(this.brand, 1);
    if (this.reserve != null)
      stream.write(this.reserve, 2);
  }
}
