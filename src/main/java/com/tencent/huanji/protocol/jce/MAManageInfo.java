package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Every field is optional: null strings and a null actionUrl are left out of the stream, and type
 * is always written.
 */
public final class MAManageInfo extends JceStruct
{
  static ActionUrl actionUrlTemplate = new ActionUrl();
  public String title = "";
  public String subtitle = "";
  public byte type = 0;
  public String content = "";
  public ActionUrl actionUrl = null;
  public String iconUrl = "";
  public String packageName = "";
  public String extra = "";

  public void writeTo(JceOutputStream paramJceOutputStream)
  {
    // The string fields start as "", so they are only skipped when a caller has set them to null.
    if (this.title != null)
      paramJceOutputStream.write(this.title, 0);
    if (this.subtitle != null)
      paramJceOutputStream.write(this.subtitle, 1);
    paramJceOutputStream.write(this.type, 2);
    if (this.content != null)
      paramJceOutputStream.write(this.content, 3);
    if (this.actionUrl != null)
      paramJceOutputStream.write(this.actionUrl, 4);
    if (this.iconUrl != null)
      paramJceOutputStream.write(this.iconUrl, 5);
    if (this.packageName != null)
      paramJceOutputStream.write(this.packageName, 6);
    if (this.extra != null)
      paramJceOutputStream.write(this.extra, 7);
  }

  public void readFrom(JceInputStream paramJceInputStream)
  {
    // An optional string read with no default can leave the field null when the tag is absent,
    // even though its initializer is "".
    this.title = paramJceInputStream.readString(0, false);
    this.subtitle = paramJceInputStream.readString(1, false);
    this.type = paramJceInputStream.read(this.type, 2, false);
    this.content = paramJceInputStream.readString(3, false);
    // When tag 4 is absent the reader may hand back the shared static template, so callers should
    // not mutate it.
    this.actionUrl = ((ActionUrl)paramJceInputStream.read(actionUrlTemplate, 4, false));
    this.iconUrl = paramJceInputStream.readString(5, false);
    this.packageName = paramJceInputStream.readString(6, false);
    this.extra = paramJceInputStream.readString(7, false);
  }
}
