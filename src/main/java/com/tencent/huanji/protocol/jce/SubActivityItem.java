/*
 * Serializes an entry with a type, title, subtitle, icon URL and nested ActionUrl as a JCE struct
 * under tags 0 to 4.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SubActivityItem extends JceStruct
{
  /**
   * Static template that tells the reader to decode tag 4 as an ActionUrl; it is shared by all
   * instances.
   */
  static ActionUrl cache_actionUrl = new ActionUrl();
  public ActionUrl actionUrl = null;
  public String iconUrl = "";
  public String subtitle = "";
  public String title = "";
  public int type = 0;

  public final void readFrom(JceInputStream stream)
  {
    this.type = stream.read(this.type, 0, false);
    this.title = stream.readString(1, false);
    this.subtitle = stream.readString(2, false);
    this.iconUrl = stream.readString(3, false);
    this.actionUrl = ((ActionUrl)stream.read(cache_actionUrl, 4, false));
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.type, 0);
    if (this.title != null)
      stream.write(this.title, 1);
    if (this.subtitle != null)
      stream.write(this.subtitle, 2);
    if (this.iconUrl != null)
      stream.write(this.iconUrl, 3);
    // The nested ActionUrl starts as null and is written only once it has been set.
    if (this.actionUrl != null)
      stream.write(this.actionUrl, 4);
  }
}
