/*
 * Encodes a response with a result code, two card lists, a raw byte block, a timestamp, a flag and
 * a wrapper list under tags 0 to 6. Only the result code at tag 0 is required when reading, and
 * the other six tags are optional. writeTo leaves out each of the four reference fields when it is
 * null, so a reader sees that tag as absent.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GftGetRecommendTabPageResponse extends JceStruct
{
  static ArrayList<CardItem> cardItemListTemplate = new ArrayList();
  static ArrayList<ColorCardItem> colorCardItemListTemplate = new ArrayList();
  static byte[] byteArrayTemplate = new byte[1];
  static ArrayList<CardItemWrapper> cardItemWrapperListTemplate = new ArrayList();
  public int resultCode = 0;
  public ArrayList<CardItem> cardItems = null;
  public ArrayList<ColorCardItem> colorCardItems = null;
  public byte[] data = null;
  public long timestamp = 0L;
  public byte flag = 0;
  public ArrayList<CardItemWrapper> cardItemWrappers = null;

  /**
   * Each list template gets one element and the byte template gets one byte, so the input stream
   * knows the element type to decode for tags 1, 2, 3 and 6.
   */
  static
  {
    CardItem localCardItem = new CardItem();
    cardItemListTemplate.add(localCardItem);
    ColorCardItem localColorCardItem = new ColorCardItem();
    colorCardItemListTemplate.add(localColorCardItem);
    byteArrayTemplate[0] = 0;
    CardItemWrapper localCardItemWrapper = new CardItemWrapper();
    cardItemWrapperListTemplate.add(localCardItemWrapper);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.resultCode, 0);
    if (this.cardItems != null)
      jceOutputStream.write(this.cardItems, 1);
    if (this.colorCardItems != null)
      jceOutputStream.write(this.colorCardItems, 2);
    if (this.data != null)
      jceOutputStream.write(this.data, 3);
    // The timestamp and flag are primitives, so they are written unconditionally even though
    // readFrom treats tags 4 and 5 as optional.
    jceOutputStream.write(this.timestamp, 4);
    jceOutputStream.write(this.flag, 5);
    if (this.cardItemWrappers != null)
      jceOutputStream.write(this.cardItemWrappers, 6);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.resultCode = jceInputStream.read(this.resultCode, 0, true);
    this.cardItems = ((ArrayList)jceInputStream.read(cardItemListTemplate, 1, false));
    this.colorCardItems = ((ArrayList)jceInputStream.read(colorCardItemListTemplate, 2, false));
    this.data = ((byte[])jceInputStream.read(byteArrayTemplate, 3, false));
    // For optional primitives the current field value is passed in as the fallback that is kept
    // when the tag is missing.
    this.timestamp = jceInputStream.read(this.timestamp, 4, false);
    this.flag = jceInputStream.read(this.flag, 5, false);
    this.cardItemWrappers = ((ArrayList)jceInputStream.read(cardItemWrapperListTemplate, 6, false));
  }
}
