/*
 * Holds a url, an int type and a label, mapped to JCE tags 0, 1 and 2, with field equality, a
 * constant hash, clone and two text renderings. Every method works through the fields in tag order
 * (url, type, label), though they are declared alphabetically.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WebsiteInfo extends JceStruct
  implements Cloneable
{
  public String label = "";
  public int type = 0;
  public String url = "";

  public WebsiteInfo()
  {
  }

  /**
   * The parameters follow tag order, not declaration order: new WebsiteInfo(u, 2, l) yields url u,
   * type 2 and label l.
   */
  public WebsiteInfo(String url, int type, String label)
  {
    this.url = url;
    this.type = type;
    this.label = label;
  }

  /**
   * Equal when url, type and label all match through JceUtil.equals.
   */
  public boolean equals(Object obj)
  {
    boolean bool = false;
    WebsiteInfo other;
    if (obj instanceof WebsiteInfo)
    {
      other = (WebsiteInfo)obj;
      if ((JceUtil.equals(this.url, other.url)) && (JceUtil.equals(this.type, other.type)) && (JceUtil.equals(this.label, other.label)))
        bool = true;
    }
    return bool;
  }

  // No key fields are defined for this struct, so hashing always yields 0.
  public int hashCode()
  {
    try
    {
      // The exception is thrown and caught at once only to print its stack trace, and the call
      // then returns 0.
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
      // With assertions disabled, a failing super.clone leaves copy null, and null is returned.
      assert (false);
    }
    return copy;
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(builder, level);
    localJceDisplayer.display(this.url, "url");
    localJceDisplayer.display(this.type, "type");
    localJceDisplayer.display(this.label, "label");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(builder, level);
    localJceDisplayer.displaySimple(this.url, true);
    localJceDisplayer.displaySimple(this.type, true);
    // label is the last value, so it alone passes false.
    localJceDisplayer.displaySimple(this.label, false);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    // All three tags are optional, and an absent type tag leaves type at its current value.
    this.url = jceInputStream.readString(0, false);
    this.type = jceInputStream.read(this.type, 1, false);
    this.label = jceInputStream.readString(2, false);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    // type is always written; url and label are left out when null.
    if (this.url != null)
      jceOutputStream.write(this.url, 0);
    jceOutputStream.write(this.type, 1);
    if (this.label != null)
      jceOutputStream.write(this.label, 2);
  }
}
