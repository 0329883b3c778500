/*
 * Carries a fifteen-field entry and maps it to and from JCE tags 0 to 14; the fields include a
 * nested ActionUrl at tag 7 and a list of SubActivityItem at tag 14. The fields are declared
 * alphabetically, but readFrom, writeTo, equals and both display methods all walk them in tag
 * order, from type at 0 to subItems at 14. Every tag is optional on read. The class also provides
 * field-wise equality, a constant hash and clone.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class UserActivityItem extends JceStruct
  implements Cloneable
{
  // Type templates for JceInputStream.read
  static ArrayList<SubActivityItem> cache_subItems = new ArrayList<SubActivityItem>();
  static ActionUrl cache_actionUrl = new ActionUrl();
  public ActionUrl actionUrl = null;
  public String content = "";
  public String goldCount = "";
  public int groupID = 0;
  public String iconUrl = "";
  public int needLogin = 0;
  public long promptEndTime = 0L;
  public long promptStartTime = 0L;
  /**
   * This is the one field whose default is not zero, empty or null: a fresh item stays true unless
   * tag 8 sets it false.
   */
  public boolean showItem = true;
  public long startTime = 0L;
  public ArrayList<SubActivityItem> subItems = null;
  public String title = "";
  public int totalCount = 0;
  public int type = 0;
  public int unreadCount = 0;

  static
  {
    // This runs after the field initialiser above in textual order, so cache_subItems already
    // exists when the element is added.
    SubActivityItem localSubActivityItem = new SubActivityItem();
    cache_subItems.add(localSubActivityItem);
  }

  public UserActivityItem()
  {
  }

  /**
   * Compares all fifteen fields, including the nested actionUrl and the subItems list, through
   * JceUtil.equals.
   */
  public boolean equals(Object obj)
  {
    boolean bool = false;
    UserActivityItem other;
    if (obj instanceof UserActivityItem)
    {
      other = (UserActivityItem)obj;
      if ((JceUtil.equals(this.type, other.type)) && (JceUtil.equals(this.iconUrl, other.iconUrl)) && (JceUtil.equals(this.title, other.title)) && (JceUtil.equals(this.content, other.content)) && (JceUtil.equals(this.startTime, other.startTime)) && (JceUtil.equals(this.promptStartTime, other.promptStartTime)) && (JceUtil.equals(this.promptEndTime, other.promptEndTime)) && (JceUtil.equals(this.actionUrl, other.actionUrl)) && (JceUtil.equals(this.showItem, other.showItem)) && (JceUtil.equals(this.groupID, other.groupID)) && (JceUtil.equals(this.unreadCount, other.unreadCount)) && (JceUtil.equals(this.totalCount, other.totalCount)) && (JceUtil.equals(this.needLogin, other.needLogin)) && (JceUtil.equals(this.goldCount, other.goldCount)) && (JceUtil.equals(this.subItems, other.subItems)))
        bool = true;
    }
    return bool;
  }

  // No key fields are defined for this struct, so hashing always yields 0.
  public int hashCode()
  {
    try
    {
      // As in the other structs, the exception is thrown and caught only to print a stack trace,
      // and each call then returns 0.
      Exception localException = new Exception("Need define key first!");
      throw localException;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return 0;
  }

  public Object clone()
  {
    Object copy = null;
    try
    {
      Object cloned = super.clone();
      copy = cloned;
    }
    catch (CloneNotSupportedException e)
    {
      // With assertions disabled, a failing super.clone leaves copy null, and null is returned.
      assert (false);
    }
    return copy;
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(builder, level);
    localJceDisplayer.display(this.type, "type");
    localJceDisplayer.display(this.iconUrl, "iconUrl");
    localJceDisplayer.display(this.title, "title");
    localJceDisplayer.display(this.content, "content");
    localJceDisplayer.display(this.startTime, "startTime");
    localJceDisplayer.display(this.promptStartTime, "promptStartTime");
    localJceDisplayer.display(this.promptEndTime, "promptEndTime");
    localJceDisplayer.display(this.actionUrl, "actionUrl");
    localJceDisplayer.display(this.showItem, "showItem");
    localJceDisplayer.display(this.groupID, "groupID");
    // These two labels are unread_count and total_count rather than the field names, so display
    // output spells them with underscores.
    localJceDisplayer.display(this.unreadCount, "unread_count");
    localJceDisplayer.display(this.totalCount, "total_count");
    localJceDisplayer.display(this.needLogin, "needLogin");
    localJceDisplayer.display(this.goldCount, "goldCount");
    localJceDisplayer.display(this.subItems, "subItems");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(builder, level);
    // Writes values only, in tag order; subItems, the last, is the only call that passes false.
    localJceDisplayer.displaySimple(this.type, true);
    localJceDisplayer.displaySimple(this.iconUrl, true);
    localJceDisplayer.displaySimple(this.title, true);
    localJceDisplayer.displaySimple(this.content, true);
    localJceDisplayer.displaySimple(this.startTime, true);
    localJceDisplayer.displaySimple(this.promptStartTime, true);
    localJceDisplayer.displaySimple(this.promptEndTime, true);
    localJceDisplayer.displaySimple(this.actionUrl, true);
    localJceDisplayer.displaySimple(this.showItem, true);
    localJceDisplayer.displaySimple(this.groupID, true);
    localJceDisplayer.displaySimple(this.unreadCount, true);
    localJceDisplayer.displaySimple(this.totalCount, true);
    localJceDisplayer.displaySimple(this.needLogin, true);
    localJceDisplayer.displaySimple(this.goldCount, true);
    localJceDisplayer.displaySimple(this.subItems, false);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    // Each optional scalar read passes its current value as the fallback, so absent number or
    // boolean tags keep whatever the object held. For example, showItem stays true on a fresh
    // object.
    this.type = jceInputStream.read(this.type, 0, false);
    this.iconUrl = jceInputStream.readString(1, false);
    this.title = jceInputStream.readString(2, false);
    this.content = jceInputStream.readString(3, false);
    this.startTime = jceInputStream.read(this.startTime, 4, false);
    this.promptStartTime = jceInputStream.read(this.promptStartTime, 5, false);
    this.promptEndTime = jceInputStream.read(this.promptEndTime, 6, false);
    // Nested struct and list reads pass the static templates rather than the fields, which start
    // as null. The casts back to ActionUrl and ArrayList rely on those templates' types.
    this.actionUrl = ((ActionUrl)jceInputStream.read(cache_actionUrl, 7, false));
    this.showItem = jceInputStream.read(this.showItem, 8, false);
    this.groupID = jceInputStream.read(this.groupID, 9, false);
    this.unreadCount = jceInputStream.read(this.unreadCount, 10, false);
    this.totalCount = jceInputStream.read(this.totalCount, 11, false);
    this.needLogin = jceInputStream.read(this.needLogin, 12, false);
    this.goldCount = jceInputStream.readString(13, false);
    this.subItems = ((ArrayList)jceInputStream.read(cache_subItems, 14, false));
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    // The numbers and showItem are always written. iconUrl, title, content, actionUrl, goldCount
    // and subItems are left out when null, so a fresh object emits no tag 7 or 14.
    jceOutputStream.write(this.type, 0);
    if (this.iconUrl != null)
      jceOutputStream.write(this.iconUrl, 1);
    if (this.title != null)
      jceOutputStream.write(this.title, 2);
    if (this.content != null)
      jceOutputStream.write(this.content, 3);
    jceOutputStream.write(this.startTime, 4);
    jceOutputStream.write(this.promptStartTime, 5);
    jceOutputStream.write(this.promptEndTime, 6);
    if (this.actionUrl != null)
      jceOutputStream.write(this.actionUrl, 7);
    jceOutputStream.write(this.showItem, 8);
    jceOutputStream.write(this.groupID, 9);
    jceOutputStream.write(this.unreadCount, 10);
    jceOutputStream.write(this.totalCount, 11);
    jceOutputStream.write(this.needLogin, 12);
    if (this.goldCount != null)
      jceOutputStream.write(this.goldCount, 13);
    if (this.subItems != null)
      jceOutputStream.write(this.subItems, 14);
  }
}
