/*
 * Encodes and decodes an eleven-field record under JCE tags 0 to 10, including a nested ActionUrl
 * at 6 and a PicInfo at 7. Unlike most structs here, every tag is required on read and every field
 * is written with no null check.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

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

  public void readFrom(JceInputStream jceInputStream)
  {
    // All reads pass true, so a stream missing any of tags 0 to 10 fails the whole read instead of
    // leaving defaults.
    this.tag0Value = jceInputStream.read(this.tag0Value, 0, true);
    this.tag1Value = jceInputStream.read(this.tag1Value, 1, true);
    this.tag2Text = jceInputStream.readString(2, true);
    this.tag3Text = jceInputStream.readString(3, true);
    this.tag4Value = jceInputStream.read(this.tag4Value, 4, true);
    this.tag5Value = jceInputStream.read(this.tag5Value, 5, true);
    this.actionUrl = ((ActionUrl)jceInputStream.read(cache_actionUrl, 6, true));
    this.picInfo = ((PicInfo)jceInputStream.read(cache_picInfo, 7, true));
    this.startTime = jceInputStream.read(this.startTime, 8, true);
    this.endTime = jceInputStream.read(this.endTime, 9, true);
    this.tag10Value = jceInputStream.read(this.tag10Value, 10, true);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.tag0Value, 0);
    jceOutputStream.write(this.tag1Value, 1);
    jceOutputStream.write(this.tag2Text, 2);
    jceOutputStream.write(this.tag3Text, 3);
    jceOutputStream.write(this.tag4Value, 4);
    jceOutputStream.write(this.tag5Value, 5);
    // These writes have no null guard, and a freshly constructed instance still holds null in
    // actionUrl and picInfo until they are assigned or filled by readFrom.
    jceOutputStream.write(this.actionUrl, 6);
    jceOutputStream.write(this.picInfo, 7);
    jceOutputStream.write(this.startTime, 8);
    jceOutputStream.write(this.endTime, 9);
    jceOutputStream.write(this.tag10Value, 10);
  }
}
