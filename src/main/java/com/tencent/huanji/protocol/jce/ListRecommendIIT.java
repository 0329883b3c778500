/*
 * Holds an optional list of strings on tag 0 and an optional cookie string on tag 1; writeTo skips
 * whichever of them is null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ListRecommendIIT extends JceStruct
{
  /**
   * A single empty-string element marks the element type of the list as String for the decoder.
   */
  static ArrayList<String> cache_items;
  public String cookie = "";
  public ArrayList<String> items = null;

  static
  {
    cache_items = new ArrayList();
    cache_items.add("");
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.items = ((ArrayList)inputStream.read(cache_items, 0, false));
    this.cookie = inputStream.readString(1, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    if (this.items != null)
      outputStream.write(this.items, 0);
    if (this.cookie != null)
      outputStream.write(this.cookie, 1);
  }
}
