/*
 * Wraps a list of AppDetailParam entries as a single-field JCE struct at tag 0, with a getter,
 * printing, equality and cloning.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SyncGetAppDetailRequest extends JceStruct
  implements Cloneable
{
  /**
   * List holding one AppDetailParam, added in the static block, which serves as the element
   * template when decoding tag 0.
   */
  static ArrayList<AppDetailParam> cache_appReqList = new ArrayList<AppDetailParam>();
  public ArrayList<AppDetailParam> appReqList = null;

  static
  {
    AppDetailParam param = new AppDetailParam();
    cache_appReqList.add(param);
  }

  /**
   * Returns the field itself, not a copy, so changes made by the caller affect this request.
   */
  public final ArrayList<AppDetailParam> getAppReqList()
  {
    return this.appReqList;
  }

  public final void display(StringBuilder builder, int level)
  {
    new JceDisplayer(builder, level).display(this.appReqList, "appReqList");
  }

  public final void displaySimple(StringBuilder builder, int level)
  {
    new JceDisplayer(builder, level).displaySimple(this.appReqList, false);
  }

  public final boolean equals(Object object)
  {
    if (!(object instanceof SyncGetAppDetailRequest))
      return false;
    SyncGetAppDetailRequest other = (SyncGetAppDetailRequest)object;
    // Equality depends only on appReqList, compared through JceUtil.equals.
    return JceUtil.equals(this.appReqList, other.appReqList);
  }

  /**
   * Returns 0 for every instance after printing a stack trace, so hashing gives no spread between
   * instances.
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
    this.appReqList = ((ArrayList)stream.read(cache_appReqList, 0, false));
  }

  public final void writeTo(JceOutputStream stream)
  {
    // A null list leaves out tag 0 entirely, while an empty list is still written.
    if (this.appReqList != null)
      stream.write(this.appReqList, 0);
  }
}
