/*
 * Describes a titled group with a count, a list of app entries and a list of cards at tags 0 to 3.
 * Every tag is written without a null check and read as required. The desktop response decodes
 * this struct at its tag 2.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GftMydesktopOtherAppInfo extends JceStruct
{
  static ArrayList<SimpleAppInfo> appInfoListTemplate = new ArrayList();
  static ArrayList<CardItem> cardItemListTemplate = new ArrayList();
  public String title = "";
  /**
   * count is stored on its own; nothing here keeps it equal to the size of apps or cards.
   */
  public int count = 0;
  public ArrayList<SimpleAppInfo> apps = null;
  public ArrayList<CardItem> cards = null;

  static
  {
    SimpleAppInfo localSimpleAppInfo = new SimpleAppInfo();
    appInfoListTemplate.add(localSimpleAppInfo);
    CardItem localCardItem = new CardItem();
    cardItemListTemplate.add(localCardItem);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.title, 0);
    jceOutputStream.write(this.count, 1);
    jceOutputStream.write(this.apps, 2);
    jceOutputStream.write(this.cards, 3);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.title = jceInputStream.readString(0, true);
    this.count = jceInputStream.read(this.count, 1, true);
    this.apps = ((ArrayList)jceInputStream.read(appInfoListTemplate, 2, true));
    this.cards = ((ArrayList)jceInputStream.read(cardItemListTemplate, 3, true));
  }
}
