/*
 * Serializes a status code, a required list of SmartCard entries and an optional list of
 * CardWrapper entries as a tagged JCE struct. writeTo emits tags 0 to 2 and readFrom reads them
 * back in the same ascending order, using the shared static templates to learn each list's element
 * type.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SmartCardWrapper extends JceStruct
{
  static ArrayList<SmartCard> defaultCards = new ArrayList();
  static ArrayList<CardWrapper> defaultWrappers;
  /**
   * Required on read, so a stream without tag 1 fails to decode.
   */
  public ArrayList<SmartCard> cards = null;
  public int status = 0;
  public ArrayList<CardWrapper> wrappers = null;

  // Template lists whose single element tells the reader the element type
  static
  {
    SmartCard card = new SmartCard();
    defaultCards.add(card);
    defaultWrappers = new ArrayList();
    CardWrapper wrapper = new CardWrapper();
    defaultWrappers.add(wrapper);
  }

  public void writeTo(JceOutputStream out)
  {
    out.write(this.status, 0);
    out.write(this.cards, 1);
    // A null list leaves tag 2 out, which matches the optional read of tag 2 below.
    if (this.wrappers != null)
      out.write(this.wrappers, 2);
  }

  public void readFrom(JceInputStream in)
  {
    this.status = in.read(this.status, 0, true);
    this.cards = ((ArrayList)in.read(defaultCards, 1, true));
    this.wrappers = ((ArrayList)in.read(defaultWrappers, 2, false));
  }
}
