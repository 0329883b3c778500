package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Every tag from 0 to 10 is required, both in reading and writing.
 */
public final class UserTaskCfg extends JceStruct
{
  // Type templates for JceInputStream.read
  static ActionUrl cache_actionUrl = new ActionUrl();
  static PicInfo cache_picInfo = new PicInfo();
  public ActionUrl actionUrl = null;
  public long endTime = 0L;
  public int tag0Value = 0;
  public int tag10Value = 0;
  public int tag1Value = 0;
  public String tag2Text = "";
  public String tag3Text = "";
  public int tag4Value = 0;
  public int tag5Value = 0;
  public PicInfo picInfo = null;
  public long startTime = 0L;

  /**
   * If any tag from 0 to 10 is absent, the read fails. The cache objects only select the struct
   * type for tags 6 and 7.
   */
  public void readFrom(JceInputStream paramJceInputStream)
  {
    this.tag0Value = paramJceInputStream.read(this.tag0Value, 0, true);
    this.tag1Value = paramJceInputStream.read(this.tag1Value, 1, true);
    this.tag2Text = paramJceInputStream.readString(2, true);
    this.tag3Text = paramJceInputStream.readString(3, true);
    this.tag4Value = paramJceInputStream.read(this.tag4Value, 4, true);
    this.tag5Value = paramJceInputStream.read(this.tag5Value, 5, true);
    this.actionUrl = ((ActionUrl)paramJceInputStream.read(cache_actionUrl, 6, true));
    this.picInfo = ((PicInfo)paramJceInputStream.read(cache_picInfo, 7, true));
    this.startTime = paramJceInputStream.read(this.startTime, 8, true);
    this.endTime = paramJceInputStream.read(this.endTime, 9, true);
    this.tag10Value = paramJceInputStream.read(this.tag10Value, 10, true);
  }

  /**
   * Nothing is null-checked here, so every object and string field must be set before writing.
   */
  public void writeTo(JceOutputStream paramJceOutputStream)
  {
    paramJceOutputStream.write(this.tag0Value, 0);
    paramJceOutputStream.write(this.tag1Value, 1);
    paramJceOutputStream.write(this.tag2Text, 2);
    paramJceOutputStream.write(this.tag3Text, 3);
    paramJceOutputStream.write(this.tag4Value, 4);
    paramJceOutputStream.write(this.tag5Value, 5);
    paramJceOutputStream.write(this.actionUrl, 6);
    paramJceOutputStream.write(this.picInfo, 7);
    paramJceOutputStream.write(this.startTime, 8);
    paramJceOutputStream.write(this.endTime, 9);
    paramJceOutputStream.write(this.tag10Value, 10);
  }
}
