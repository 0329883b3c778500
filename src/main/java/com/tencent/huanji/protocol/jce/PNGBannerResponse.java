/*
 * Holds a result code, an update time and an optional list of colored cards at tags 0 to 2. Only
 * the result code is required on read. The update time is written unconditionally but may be
 * missing on input, and the list is written only when it is non-null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PNGBannerResponse extends JceStruct
{
  static ArrayList<ColorCardItem> colorCardItemListTemplate = new ArrayList();
  public int resultCode = 0;
  public long updateTime = 0L;
  public ArrayList<ColorCardItem> colorCardItems = null;

  static
  {
    // The template element fixes the list's element type for the read at tag 2.
    ColorCardItem localColorCardItem = new ColorCardItem();
    colorCardItemListTemplate.add(localColorCardItem);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.resultCode, 0);
    jceOutputStream.write(this.updateTime, 1);
    if (this.colorCardItems != null)
      jceOutputStream.write(this.colorCardItems, 2);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.resultCode = jceInputStream.read(this.resultCode, 0, true);
    this.updateTime = jceInputStream.read(this.updateTime, 1, false);
    this.colorCardItems = ((ArrayList)jceInputStream.read(colorCardItemListTemplate, 2, false));
  }
}
