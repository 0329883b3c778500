/*
 * Holds a two-int, seven-string message and moves it to and from the JCE tagged binary format.
 * readFrom fills the fields from tags 0 to 8, and writeTo emits them under the same tags in the
 * same order. Only ret, at tag 0, is required when reading. Besides encoding, the class supplies
 * field-wise equality, a constant hash, copying through clone, and two text renderings for
 * debugging.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SyncGetRecyclingPoInfoResponse extends JceStruct
  implements Cloneable
{
  /**
   * Tag 0 is the only tag readFrom insists on, so a stream lacking it is rejected rather than
   * leaving this default in place.
   */
  public int ret = 0;
  public String packageName = "";
  public int price = 0;
  public String desc = "";
  public String iconUrl = "";
  public String title = "";
  public String subTitle = "";
  public String actionUrl = "";
  public String actionTitle = "";

  /**
   * Compares all nine fields with JceUtil.equals.
   */
  public boolean equals(Object obj)
  {
    boolean bool = false;
    SyncGetRecyclingPoInfoResponse other;
    if (obj instanceof SyncGetRecyclingPoInfoResponse)
    {
      other = (SyncGetRecyclingPoInfoResponse)obj;
      if ((JceUtil.equals(this.ret, other.ret)) && (JceUtil.equals(this.packageName, other.packageName)) && (JceUtil.equals(this.price, other.price)) && (JceUtil.equals(this.desc, other.desc)) && (JceUtil.equals(this.iconUrl, other.iconUrl)) && (JceUtil.equals(this.title, other.title)) && (JceUtil.equals(this.subTitle, other.subTitle)) && (JceUtil.equals(this.actionUrl, other.actionUrl)) && (JceUtil.equals(this.actionTitle, other.actionTitle)))
        bool = true;
    }
    return bool;
  }

  // No key fields are defined for this struct, so hashing always yields 0.
  public int hashCode()
  {
    try
    {
      // The exception is thrown only to be caught at once, so each call prints its stack trace to
      // standard error and then returns 0. Because equals still compares fields, the constant hash
      // keeps equal objects hashing alike.
      Exception localException = new Exception("Need define key first!");
      throw localException;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return 0;
  }

  public Object clone()
  {
    Object copy = null;
    try
    {
      Object cloned = super.clone();
      copy = cloned;
    }
    catch (CloneNotSupportedException e)
    {
      // If super.clone throws, this raises AssertionError when assertions are enabled; otherwise
      // copy stays null and the method returns null.
      assert (false);
    }
    return copy;
  }

  public void display(StringBuilder builder, int level)
  {
    // Writes each field labelled with its name, in tag order 0 to 8, with level handed to
    // JceDisplayer unchanged.
    JceDisplayer localJceDisplayer = new JceDisplayer(builder, level);
    localJceDisplayer.display(this.ret, "ret");
    localJceDisplayer.display(this.packageName, "packageName");
    localJceDisplayer.display(this.price, "price");
    localJceDisplayer.display(this.desc, "desc");
    localJceDisplayer.display(this.iconUrl, "iconUrl");
    localJceDisplayer.display(this.title, "title");
    localJceDisplayer.display(this.subTitle, "subTitle");
    localJceDisplayer.display(this.actionUrl, "actionUrl");
    localJceDisplayer.display(this.actionTitle, "actionTitle");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(builder, level);
    // Writes values only, without names; every call passes true except the last one, for
    // actionTitle, which passes false.
    localJceDisplayer.displaySimple(this.ret, true);
    localJceDisplayer.displaySimple(this.packageName, true);
    localJceDisplayer.displaySimple(this.price, true);
    localJceDisplayer.displaySimple(this.desc, true);
    localJceDisplayer.displaySimple(this.iconUrl, true);
    localJceDisplayer.displaySimple(this.title, true);
    localJceDisplayer.displaySimple(this.subTitle, true);
    localJceDisplayer.displaySimple(this.actionUrl, true);
    localJceDisplayer.displaySimple(this.actionTitle, false);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    // Optional int reads pass the field's current value as the fallback, so a missing price tag
    // leaves price as it was (0 on a fresh object); ret gets no such fallback because tag 0 is
    // required.
    this.ret = jceInputStream.read(this.ret, 0, true);
    this.packageName = jceInputStream.readString(1, false);
    this.price = jceInputStream.read(this.price, 2, false);
    this.desc = jceInputStream.readString(3, false);
    this.iconUrl = jceInputStream.readString(4, false);
    this.title = jceInputStream.readString(5, false);
    this.subTitle = jceInputStream.readString(6, false);
    this.actionUrl = jceInputStream.readString(7, false);
    this.actionTitle = jceInputStream.readString(8, false);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.ret, 0);
    // Strings are written only when non-null, so a null field is simply left out of the output,
    // while the ints ret and price are always written.
    if (this.packageName != null)
      jceOutputStream.write(this.packageName, 1);
    jceOutputStream.write(this.price, 2);
    if (this.desc != null)
      jceOutputStream.write(this.desc, 3);
    if (this.iconUrl != null)
      jceOutputStream.write(this.iconUrl, 4);
    if (this.title != null)
      jceOutputStream.write(this.title, 5);
    if (this.subTitle != null)
      jceOutputStream.write(this.subTitle, 6);
    if (this.actionUrl != null)
      jceOutputStream.write(this.actionUrl, 7);
    if (this.actionTitle != null)
      jceOutputStream.write(this.actionTitle, 8);
  }
}
