/*
 * Describes a popup with a title, an integer type, text content, a list of cards and a flag at
 * tags 0 to 4. All five are written without null checks. Tags 0 to 3 are required on read, while
 * the flag at tag 4 is optional and keeps its current value if absent.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PopupScene extends JceStruct
{
  static ArrayList<CardItem> cardItemListTemplate = new ArrayList();
  public String title = "";
  public int type = 0;
  public String content = "";
  public ArrayList<CardItem> cards = null;
  public int flag = 0;

  static
  {
    // The template element marks tag 3 as a list of CardItem structs.
    CardItem localCardItem = new CardItem();
    cardItemListTemplate.add(localCardItem);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.title, 0);
    jceOutputStream.write(this.type, 1);
    jceOutputStream.write(this.content, 2);
    jceOutputStream.write(this.cards, 3);
    jceOutputStream.write(this.flag, 4);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.title = jceInputStream.readString(0, true);
    this.type = jceInputStream.read(this.type, 1, true);
    this.content = jceInputStream.readString(2, true);
    this.cards = ((ArrayList)jceInputStream.read(cardItemListTemplate, 3, true));
    this.flag = jceInputStream.read(this.flag, 4, false);
  }
}
