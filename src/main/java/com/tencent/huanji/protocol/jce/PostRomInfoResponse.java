/*
 * Holds a response record: a result code, name and version strings, five further descriptive
 * strings, a flag, a string-to-string property map, a list of PostRomData entries and a notes
 * string at tags 0 to 11. Tags 0 to 2 are written without checks and required on read. Tags 3 to
 * 11 are optional, and writeTo skips each of their reference fields when it is null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PostRomInfoResponse extends JceStruct
{
  /**
   * Only tags 9 and 10 need templates; strings and primitives are read through dedicated calls.
   */
  static Map<String, String> stringMapTemplate = new HashMap();
  static ArrayList<PostRomData> postRomDataListTemplate;
  public int resultCode = 0;
  public String romName = "";
  public String romVersion = "";
  public String romBrand = "";
  public String romModel = "";
  public String romDevice = "";
  public String romBuild = "";
  public String romRegion = "";
  public int romFlag = 0;
  public Map<String, String> romProperties = null;
  public ArrayList<PostRomData> romDataList = null;
  public String romNotes = "";

  static
  {
    // One entry each fixes the map as String to String and the list as holding PostRomData
    // structs.
    stringMapTemplate.put("", "");
    postRomDataListTemplate = new ArrayList();
    PostRomData localPostRomData = new PostRomData();
    postRomDataListTemplate.add(localPostRomData);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.resultCode, 0);
    jceOutputStream.write(this.romName, 1);
    // romVersion is a string here but an int inside PostRomData, so the two are encoded
    // differently.
    jceOutputStream.write(this.romVersion, 2);
    if (this.romBrand != null)
      jceOutputStream.write(this.romBrand, 3);
    if (this.romModel != null)
      jceOutputStream.write(this.romModel, 4);
    if (this.romDevice != null)
      jceOutputStream.write(this.romDevice, 5);
    if (this.romBuild != null)
      jceOutputStream.write(this.romBuild, 6);
    if (this.romRegion != null)
      jceOutputStream.write(this.romRegion, 7);
    // romFlag is a primitive and is written unconditionally, though tag 8 is optional on read.
    jceOutputStream.write(this.romFlag, 8);
    if (this.romProperties != null)
      jceOutputStream.write(this.romProperties, 9);
    if (this.romDataList != null)
      jceOutputStream.write(this.romDataList, 10);
    if (this.romNotes != null)
      jceOutputStream.write(this.romNotes, 11);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.resultCode = jceInputStream.read(this.resultCode, 0, true);
    this.romName = jceInputStream.readString(1, true);
    this.romVersion = jceInputStream.readString(2, true);
    this.romBrand = jceInputStream.readString(3, false);
    this.romModel = jceInputStream.readString(4, false);
    this.romDevice = jceInputStream.readString(5, false);
    this.romBuild = jceInputStream.readString(6, false);
    this.romRegion = jceInputStream.readString(7, false);
    this.romFlag = jceInputStream.read(this.romFlag, 8, false);
    this.romProperties = ((Map)jceInputStream.read(stringMapTemplate, 9, false));
    this.romDataList = ((ArrayList)jceInputStream.read(postRomDataListTemplate, 10, false));
    this.romNotes = jceInputStream.readString(11, false);
  }
}
