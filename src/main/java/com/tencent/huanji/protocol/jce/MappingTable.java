/*
 * Wraps a single optional map from string keys to mapping records at tag 0, with equality defined
 * on that map alone. It also supports cloning and two text renderings through the JCE displayer.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class MappingTable extends JceStruct
  implements Cloneable
{
  static Map<String, MappingRecord> recordMapTemplate = new HashMap();
  public Map<String, MappingRecord> recordMap = null;

  static
  {
    // The one entry marks the template map as String keys with MappingRecord values for the read
    // at tag 0.
    recordMapTemplate.put("", new MappingRecord());
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof MappingTable))
      return false;
    // Two tables are equal when JceUtil judges their record maps equal; any argument that is not a
    // MappingTable, including null, yields false.
    return JceUtil.equals(this.recordMap, ((MappingTable)obj).recordMap);
  }

  public int hashCode()
  {
    // No key fields are defined, so a hash cannot be computed
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // Every call ends here, so all instances report the same hash value.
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
      // The assert fires only when assertions are enabled; otherwise a refused clone returns null.
      assert (false);
    }
    return copy;
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    if (this.recordMap != null)
      jceOutputStream.write(this.recordMap, 0);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.recordMap = ((Map)jceInputStream.read(recordMapTemplate, 0, false));
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(builder, level);
    localJceDisplayer.display(this.recordMap, "mpMappingRecord");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(builder, level);
    localJceDisplayer.displaySimple(this.recordMap, false);
  }
}
