/*
 * Encodes a top banner as ten fields under JCE tags 0 to 9, written and read in the same order.
 * readFrom marks every tag as required, so a banner missing any field, including the action URL at
 * tag 8, fails to decode. The static ActionUrl only serves as the type template for tag 8.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TopBanner extends JceStruct
{
  /**
   * Type template that tells readFrom to decode tag 8 as an ActionUrl.
   */
  static ActionUrl defaultActionUrl = new ActionUrl();
  public int bannerType = 0;

  public String title = "";

  public long bannerId = 0L;

  public String imageUrl = "";

  public String description = "";

  public int position = 0;

  public long startTime = 0L;

  public String subtitle = "";

  public ActionUrl actionUrl = null;

  public int displayOrder = 0;

  /**
   * Tag numbers must match readFrom and the peer's schema; changing one breaks decoding of every
   * banner.
   */
  public void writeTo(JceOutputStream out)
  {
    out.write(this.bannerType, 0);
    out.write(this.title, 1);
    out.write(this.bannerId, 2);
    out.write(this.imageUrl, 3);
    out.write(this.description, 4);
    out.write(this.position, 5);
    out.write(this.startTime, 6);
    out.write(this.subtitle, 7);
    out.write(this.actionUrl, 8);
    out.write(this.displayOrder, 9);
  }

  public void readFrom(JceInputStream in)
  {
    // Each read is required, so a stream lacking any of the ten tags stops decoding.
    this.bannerType = in.read(this.bannerType, 0, true);
    this.title = in.readString(1, true);
    this.bannerId = in.read(this.bannerId, 2, true);
    this.imageUrl = in.readString(3, true);
    this.description = in.readString(4, true);
    this.position = in.read(this.position, 5, true);
    this.startTime = in.read(this.startTime, 6, true);
    this.subtitle = in.readString(7, true);
    this.actionUrl = ((ActionUrl)in.read(defaultActionUrl, 8, true));
    this.displayOrder = in.read(this.displayOrder, 9, true);
  }
}
