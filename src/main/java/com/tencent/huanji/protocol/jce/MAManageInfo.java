/*
 * Describes one managed item with title and subtitle text, a type byte, content, a nested action
 * link, an icon URL, a package name and an extra string at tags 0 to 7. Every tag is optional on
 * read. writeTo skips each reference field that is null, so a partly filled instance can still be
 * written, while the byte type at tag 2 is written unconditionally.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MAManageInfo extends JceStruct
{
  /**
   * This template is used only to name the struct type decoded at tag 4.
   */
  static ActionUrl actionUrlTemplate = new ActionUrl();
  public String title = "";
  public String subtitle = "";
  public byte type = 0;
  public String content = "";
  public ActionUrl actionUrl = null;
  public String iconUrl = "";
  public String packageName = "";
  public String extra = "";

  public void writeTo(JceOutputStream jceOutputStream)
  {
    if (this.title != null)
      jceOutputStream.write(this.title, 0);
    if (this.subtitle != null)
      jceOutputStream.write(this.subtitle, 1);
    jceOutputStream.write(this.type, 2);
    if (this.content != null)
      jceOutputStream.write(this.content, 3);
    if (this.actionUrl != null)
      jceOutputStream.write(this.actionUrl, 4);
    if (this.iconUrl != null)
      jceOutputStream.write(this.iconUrl, 5);
    if (this.packageName != null)
      jceOutputStream.write(this.packageName, 6);
    if (this.extra != null)
      jceOutputStream.write(this.extra, 7);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    // Reads run through the tags in ascending order, matching the order in which writeTo emits
    // them.
    this.title = jceInputStream.readString(0, false);
    this.subtitle = jceInputStream.readString(1, false);
    this.type = jceInputStream.read(this.type, 2, false);
    this.content = jceInputStream.readString(3, false);
    this.actionUrl = ((ActionUrl)jceInputStream.read(actionUrlTemplate, 4, false));
    this.iconUrl = jceInputStream.readString(5, false);
    this.packageName = jceInputStream.readString(6, false);
    this.extra = jceInputStream.readString(7, false);
  }
}
