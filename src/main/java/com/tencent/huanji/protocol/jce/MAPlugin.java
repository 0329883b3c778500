/*
 * Describes a plugin record with identity, version, checksum, display and ranking fields, plus an
 * optional action link and three integer-valued maps. writeTo emits tags 0 to 27 in ascending
 * order, and readFrom consumes them in the same order. Tag 5 is used by neither side, so the tag
 * numbers need not be contiguous. Tags 0 to 13 are required on read and tags 14 to 27 are
 * optional, and the null checks in writeTo cover only the optional reference fields.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class MAPlugin extends JceStruct
{
  /**
   * The four static templates are shared by every instance and only tell readFrom what type each
   * of tags 21, 25, 26 and 27 holds.
   */
  static ActionUrl actionUrlTemplate = new ActionUrl();
  static Map<Integer, Integer> intIntMapTemplate = new HashMap();
  static Map<String, Integer> stringIntMapTemplate;
  static Map<String, Integer> secondStringIntMapTemplate;
  public int pluginId = 0;
  public String pluginName = "";
  public String packageName = "";
  public String versionName = "";
  public String description = "";
  public long size = 0L;
  public int versionCode = 0;
  public int targetVersion = 0;
  public String md5 = "";
  public byte pluginType = 0;
  public String iconUrl = "";
  public String category = "";
  public String author = "";
  public int priority = 0;
  public int flags = 0;
  public int rank = 0;
  public int status = 0;
  public String extraInfo = "";
  public long updateTime = 0L;
  public byte level = 0;
  public ActionUrl actionUrl = null;
  public int downloadCount = 0;
  public int score = 0;
  public int weight = 0;
  public Map<Integer, Integer> intConfigMap = null;
  public Map<String, Integer> stringCountMap = null;
  public Map<String, Integer> stringFlagMap = null;

  static
  {
    // A single entry per map fixes its key and value types: Integer to Integer for tag 25, and
    // String to Integer for tags 26 and 27.
    intIntMapTemplate.put(Integer.valueOf(0), Integer.valueOf(0));
    stringIntMapTemplate = new HashMap();
    stringIntMapTemplate.put("", Integer.valueOf(0));
    secondStringIntMapTemplate = new HashMap();
    secondStringIntMapTemplate.put("", Integer.valueOf(0));
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.pluginId, 0);
    // These string fields are written without a null check, and readFrom requires each of them.
    jceOutputStream.write(this.pluginName, 1);
    jceOutputStream.write(this.packageName, 2);
    jceOutputStream.write(this.versionName, 3);
    jceOutputStream.write(this.description, 4);
    // The numbering jumps from tag 4 to tag 6 here; readFrom also reads size at tag 6, so the two
    // sides stay aligned.
    jceOutputStream.write(this.size, 6);
    jceOutputStream.write(this.versionCode, 7);
    jceOutputStream.write(this.targetVersion, 8);
    jceOutputStream.write(this.md5, 9);
    jceOutputStream.write(this.pluginType, 10);
    jceOutputStream.write(this.iconUrl, 11);
    jceOutputStream.write(this.category, 12);
    jceOutputStream.write(this.author, 13);
    // Tags 14 to 17 hold primitives, which are written unconditionally even though readFrom
    // accepts their absence.
    jceOutputStream.write(this.priority, 14);
    jceOutputStream.write(this.flags, 15);
    jceOutputStream.write(this.rank, 16);
    jceOutputStream.write(this.status, 17);
    if (this.extraInfo != null)
      jceOutputStream.write(this.extraInfo, 18);
    jceOutputStream.write(this.updateTime, 19);
    jceOutputStream.write(this.level, 20);
    if (this.actionUrl != null)
      jceOutputStream.write(this.actionUrl, 21);
    jceOutputStream.write(this.downloadCount, 22);
    jceOutputStream.write(this.score, 23);
    jceOutputStream.write(this.weight, 24);
    if (this.intConfigMap != null)
      jceOutputStream.write(this.intConfigMap, 25);
    if (this.stringCountMap != null)
      jceOutputStream.write(this.stringCountMap, 26);
    if (this.stringFlagMap != null)
      jceOutputStream.write(this.stringFlagMap, 27);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.pluginId = jceInputStream.read(this.pluginId, 0, true);
    this.pluginName = jceInputStream.readString(1, true);
    this.packageName = jceInputStream.readString(2, true);
    this.versionName = jceInputStream.readString(3, true);
    this.description = jceInputStream.readString(4, true);
    this.size = jceInputStream.read(this.size, 6, true);
    this.versionCode = jceInputStream.read(this.versionCode, 7, true);
    this.targetVersion = jceInputStream.read(this.targetVersion, 8, true);
    this.md5 = jceInputStream.readString(9, true);
    this.pluginType = jceInputStream.read(this.pluginType, 10, true);
    this.iconUrl = jceInputStream.readString(11, true);
    this.category = jceInputStream.readString(12, true);
    this.author = jceInputStream.readString(13, true);
    // From tag 14 onward every read is optional. For primitives the present field value is passed
    // as the value kept when the tag is missing, so a fresh instance keeps its zero defaults.
    this.priority = jceInputStream.read(this.priority, 14, false);
    this.flags = jceInputStream.read(this.flags, 15, false);
    this.rank = jceInputStream.read(this.rank, 16, false);
    this.status = jceInputStream.read(this.status, 17, false);
    this.extraInfo = jceInputStream.readString(18, false);
    this.updateTime = jceInputStream.read(this.updateTime, 19, false);
    this.level = jceInputStream.read(this.level, 20, false);
    this.actionUrl = ((ActionUrl)jceInputStream.read(actionUrlTemplate, 21, false));
    this.downloadCount = jceInputStream.read(this.downloadCount, 22, false);
    this.score = jceInputStream.read(this.score, 23, false);
    this.weight = jceInputStream.read(this.weight, 24, false);
    // Each map read uses its own template, so swapping the templates of tags 25 and 26 would
    // decode with the wrong key type.
    this.intConfigMap = ((Map)jceInputStream.read(intIntMapTemplate, 25, false));
    this.stringCountMap = ((Map)jceInputStream.read(stringIntMapTemplate, 26, false));
    this.stringFlagMap = ((Map)jceInputStream.read(secondStringIntMapTemplate, 27, false));
  }
}
