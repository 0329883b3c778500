/*
 * Carries a result code, a timestamp, an optional card list, an optional byte payload and a flag
 * at tags 0 to 4. writeTo always emits the three primitive fields and skips the list and payload
 * when they are null. readFrom requires only tag 0 and treats the rest as optional.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PNGDiscoverResponse extends JceStruct
{
  static ArrayList<CardItem> cardItemListTemplate = new ArrayList();
  static byte[] bytesTemplate;
  public int resultCode = 0;
  public long timestamp = 0L;
  public ArrayList<CardItem> cardItems = null;
  public byte[] data = null;
  public byte flag = 0;

  static
  {
    CardItem localCardItem = new CardItem();
    cardItemListTemplate.add(localCardItem);
    // Both templates hold one element, so the reader knows tag 2 is a list of CardItem structs and
    // tag 3 is a byte array.
    bytesTemplate = new byte[1];
    bytesTemplate[0] = 0;
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.resultCode, 0);
    jceOutputStream.write(this.timestamp, 1);
    if (this.cardItems != null)
      jceOutputStream.write(this.cardItems, 2);
    if (this.data != null)
      jceOutputStream.write(this.data, 3);
    jceOutputStream.write(this.flag, 4);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.resultCode = jceInputStream.read(this.resultCode, 0, true);
    this.timestamp = jceInputStream.read(this.timestamp, 1, false);
    this.cardItems = ((ArrayList)jceInputStream.read(cardItemListTemplate, 2, false));
    this.data = ((byte[])jceInputStream.read(bytesTemplate, 3, false));
    this.flag = jceInputStream.read(this.flag, 4, false);
  }
}
