/*
 * Carries a return code and a list of CardItem entries as a JCE struct; both tags are required
 * when reading.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SyncGetAppDetailResponse extends JceStruct
  implements Cloneable
{
  /**
   * One-element list whose CardItem, added in the static block, is the element template for
   * decoding tag 1.
   */
  static ArrayList<CardItem> cache_cards = new ArrayList<CardItem>();
  public ArrayList<CardItem> cardList = null;
  /**
   * Read from tag 0 and printed under the label ret.
   */
  public int retCode = 0;

  static
  {
    CardItem item = new CardItem();
    cache_cards.add(item);
  }

  public final void display(StringBuilder builder, int level)
  {
    // The labels are ret and cards rather than the field names, so printed output uses those
    // names.
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.retCode, "ret");
    displayer.display(this.cardList, "cards");
  }

  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.retCode, true);
    displayer.displaySimple(this.cardList, false);
  }

  public final boolean equals(Object object)
  {
    if (!(object instanceof SyncGetAppDetailResponse))
      return false;
    SyncGetAppDetailResponse other = (SyncGetAppDetailResponse)object;
    if ((JceUtil.equals(this.retCode, other.retCode)) && (JceUtil.equals(this.cardList, other.cardList)))
      return true;
    return false;
  }

  public final int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return 0;
  }

  public final Object clone()
  {
    Object copy = null;
    try
    {
      copy = super.clone();
    }
    catch (CloneNotSupportedException exception)
    {
      assert false;
    }
    return copy;
  }

  public final void readFrom(JceInputStream stream)
  {
    // Both tags are required, so a stream missing the return code or the card list fails to decode
    // instead of leaving the defaults in place.
    this.retCode = stream.read(this.retCode, 0, true);
    this.cardList = ((ArrayList)stream.read(cache_cards, 1, true));
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.retCode, 0);
    // cardList is written without a null check, unlike the optional lists in the other structs, to
    // match the required read at tag 1.
    stream.write(this.cardList, 1);
  }
}
