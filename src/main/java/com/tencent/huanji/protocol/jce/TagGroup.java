/*
 * Encodes a tag group as a group id, name, action URL and sort order under JCE tags 0 to 3.
 * readFrom requires tags 0 to 2, and only the sort order may be absent.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TagGroup extends JceStruct
{
  /**
   * Type template that tells readFrom to decode tag 2 as an ActionUrl.
   */
  static ActionUrl defaultActionUrl = new ActionUrl();
  public long groupId = 0L;

  public String groupName = "";

  public ActionUrl actionUrl = null;

  public int sortOrder = 0;

  public void writeTo(JceOutputStream out)
  {
    out.write(this.groupId, 0);
    out.write(this.groupName, 1);
    out.write(this.actionUrl, 2);
    out.write(this.sortOrder, 3);
  }

  public void readFrom(JceInputStream in)
  {
    this.groupId = in.read(this.groupId, 0, true);
    this.groupName = in.readString(1, true);
    this.actionUrl = ((ActionUrl)in.read(defaultActionUrl, 2, true));
    // An absent sort order keeps its current value, 0 on a fresh object.
    this.sortOrder = in.read(this.sortOrder, 3, false);
  }
}
