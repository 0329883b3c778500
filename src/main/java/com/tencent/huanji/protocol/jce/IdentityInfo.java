/*
 * Pairs an identity string with its namespace, both optional, and supports JCE encoding,
 * field-wise equality and text display of the pair. readFrom and writeTo use the same tags, 0 and
 * 1, so an object that is written and read back keeps both values.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class IdentityInfo extends JceStruct
  implements Cloneable
{
  public String identity = "";
  public String identityNamespace = "";

  public IdentityInfo()
  {
  }

  public IdentityInfo(String identity, String identityNamespace)
  {
    this.identity = identity;
    this.identityNamespace = identityNamespace;
  }

  /**
   * Two objects are equal when both strings match through JceUtil.equals; a null or
   * non-IdentityInfo argument fails the instanceof test and gives false.
   */
  public boolean equals(Object other)
  {
    if (!(other instanceof IdentityInfo))
      return false;
    IdentityInfo info = (IdentityInfo)other;
    return (JceUtil.equals(this.identity, info.identity)) && (JceUtil.equals(this.identityNamespace, info.identityNamespace));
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

  public void readFrom(JceInputStream inputStream)
  {
    this.identity = inputStream.readString(0, false);
    this.identityNamespace = inputStream.readString(1, false);
  }

  /**
   * A null string is skipped rather than written, so its tag is absent from the output and the
   * reader treats that field as missing.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    if (this.identity != null)
      outputStream.write(this.identity, 0);
    if (this.identityNamespace != null)
      outputStream.write(this.identityNamespace, 1);
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.identity, "identity");
    displayer.display(this.identityNamespace, "identity_namespace");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.identity, true);
    displayer.displaySimple(this.identityNamespace, false);
  }
}
