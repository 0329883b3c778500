/*
 * Jce struct for an app category: id, name, picture info, description, update time, optional tag
 * groups, sort order and flag, on tags 0 to 7. readFrom treats tags 0 to 4 as required and tags 5
 * to 7 as optional. writeTo writes every field but skips tagGroups when it is null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AppCategory extends JceStruct
{
  static PicInfo DEFAULT_PIC_INFO = new PicInfo();
  /**
   * Holds one TagGroup so stream.read can learn the list's element type for tag 5.
   */
  static ArrayList<TagGroup> DEFAULT_TAG_GROUPS = new ArrayList<>();
  public long id = 0L;
  public String name = "";
  public PicInfo picInfo = null;
  public String desc = "";
  public long updateTime = 0L;
  public ArrayList<TagGroup> tagGroups = null;
  public int sortOrder = 0;
  public int flag = 0;

  static
  {
    TagGroup group = new TagGroup();
    DEFAULT_TAG_GROUPS.add(group);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.id, 0);
    stream.write(this.name, 1);
    // picInfo and desc are written without a null test, matching their required status on read.
    stream.write(this.picInfo, 2);
    stream.write(this.desc, 3);
    stream.write(this.updateTime, 4);
    if (this.tagGroups != null)
      stream.write(this.tagGroups, 5);
    stream.write(this.sortOrder, 6);
    stream.write(this.flag, 7);
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.id = stream.read(this.id, 0, true);
    this.name = stream.readString(1, true);
    this.picInfo = ((PicInfo)stream.read(DEFAULT_PIC_INFO, 2, true));
    this.desc = stream.readString(3, true);
    this.updateTime = stream.read(this.updateTime, 4, true);
    // Raw cast: the element type comes from the template list, not from the generic declaration.
    this.tagGroups = ((ArrayList)stream.read(DEFAULT_TAG_GROUPS, 5, false));
    this.sortOrder = stream.read(this.sortOrder, 6, false);
    this.flag = stream.read(this.flag, 7, false);
  }
}
