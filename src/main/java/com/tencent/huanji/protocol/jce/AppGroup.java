/*
 * Jce struct for a group of app cards: id, name, icon, description, card list, byte type, sort
 * order and action URL, on tags 0 to 7. On read, only id and name are required. On write, icon,
 * desc, cards and actionUrl are skipped when null, while the other fields are always written.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AppGroup extends JceStruct
{
  /**
   * One-element template list so tag 4 decodes as a list of CardItem.
   */
  static ArrayList<CardItem> DEFAULT_CARDS;
  /**
   * Template so tag 7 decodes as an ActionUrl.
   */
  static ActionUrl DEFAULT_ACTION_URL;
  public int id = 0;
  public String name = "";
  public String icon = "";
  public String desc = "";
  public ArrayList<CardItem> cards = null;
  public byte type = 0;
  public int sortOrder = 0;
  public ActionUrl actionUrl = null;

  static
  {
    DEFAULT_CARDS = new ArrayList<>();
    CardItem item = new CardItem();
    DEFAULT_CARDS.add(item);
    DEFAULT_ACTION_URL = new ActionUrl();
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.id, 0);
    stream.write(this.name, 1);
    if (this.icon != null)
      stream.write(this.icon, 2);
    if (this.desc != null)
      stream.write(this.desc, 3);
    if (this.cards != null)
      stream.write(this.cards, 4);
    stream.write(this.type, 5);
    stream.write(this.sortOrder, 6);
    if (this.actionUrl != null)
      stream.write(this.actionUrl, 7);
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // A message missing tag 0 or tag 1 does not satisfy the required read.
    this.id = stream.read(this.id, 0, true);
    this.name = stream.readString(1, true);
    this.icon = stream.readString(2, false);
    this.desc = stream.readString(3, false);
    this.cards = ((ArrayList)stream.read(DEFAULT_CARDS, 4, false));
    // type is a byte, so the byte overload of read keeps the current value as its default.
    this.type = stream.read(this.type, 5, false);
    this.sortOrder = stream.read(this.sortOrder, 6, false);
    this.actionUrl = ((ActionUrl)stream.read(DEFAULT_ACTION_URL, 7, false));
  }
}
