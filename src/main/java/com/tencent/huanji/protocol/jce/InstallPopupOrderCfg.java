/*
 * Holds one optional list of long IDs at tag 0. writeTo omits the list when it is null, and
 * readFrom does not require the tag.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class InstallPopupOrderCfg extends JceStruct
{
  static ArrayList<Long> orderIdListTemplate;
  public ArrayList<Long> orderIds = null;

  static
  {
    orderIdListTemplate = new ArrayList();
    // The zero-valued Long only fixes the template's element type, so the reader decodes tag 0 as
    // a list of longs.
    long l = 0L;
    orderIdListTemplate.add(Long.valueOf(l));
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    if (this.orderIds != null)
      jceOutputStream.write(this.orderIds, 0);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.orderIds = ((ArrayList)jceInputStream.read(orderIdListTemplate, 0, false));
  }
}
