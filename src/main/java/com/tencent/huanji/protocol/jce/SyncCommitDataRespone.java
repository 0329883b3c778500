/*
 * Carries only a result code, encoded as required JCE tag 0, for the reply to a data commit.
 * writeTo writes it unconditionally, and readFrom fails if it is absent, so the two stay
 * symmetric. equals compares that single int through JceUtil.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SyncCommitDataRespone extends JceStruct
  implements Cloneable
{
  /**
   * Stays 0 on a new object until readFrom or the caller sets it.
   */
  public int resultCode = 0;

  public boolean equals(Object other)
  {
    if (!(other instanceof SyncCommitDataRespone))
      return false;
    return JceUtil.equals(this.resultCode, ((SyncCommitDataRespone)other).resultCode);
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
  }

  public void readFrom(JceInputStream in)
  {
    this.resultCode = in.read(this.resultCode, 0, true);
  }

  public void display(StringBuilder builder, int level)
  {
    // Printed under the label "ret" rather than the field name.
    new JceDisplayer(builder, level).display(this.resultCode, "ret");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    // As the only field it passes false, so no separator follows it.
    new JceDisplayer(builder, level).displaySimple(this.resultCode, false);
  }
}
