/*
 * Encodes and decodes six JCE fields. Two longs and a string at tags 0 to 2 are required by
 * readFrom; an optional string, byte array and ApkDownUrl list follow at tags 3 to 5.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TransedAppResultInfo extends JceStruct
{
  // Type templates for JceInputStream.read
  static byte[] cache_tag4Data;
  static ArrayList<ApkDownUrl> cache_downUrls;
  public long tag0Value = 0L;
  public long tag1Value = 0L;
  public String tag2Text = "";
  public String tag3Text = "";
  public byte[] tag4Data = null;
  public ArrayList<ApkDownUrl> downUrls = null;

  static
  {
    cache_tag4Data = new byte[1];
    cache_tag4Data[0] = 0;
    // The single ApkDownUrl in the template list tells read which element type to decode for tag
    // 5.
    cache_downUrls = new ArrayList<ApkDownUrl>();
    ApkDownUrl localApkDownUrl = new ApkDownUrl();
    cache_downUrls.add(localApkDownUrl);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.tag0Value = jceInputStream.read(this.tag0Value, 0, true);
    this.tag1Value = jceInputStream.read(this.tag1Value, 1, true);
    this.tag2Text = jceInputStream.readString(2, true);
    this.tag3Text = jceInputStream.readString(3, false);
    this.tag4Data = ((byte[])jceInputStream.read(cache_tag4Data, 4, false));
    this.downUrls = ((ArrayList)jceInputStream.read(cache_downUrls, 5, false));
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.tag0Value, 0);
    jceOutputStream.write(this.tag1Value, 1);
    // The three required tags are written without null checks, mirroring readFrom. Tags 3 to 5 are
    // skipped when null, and since downUrls starts as null, a fresh object writes no tag 5.
    jceOutputStream.write(this.tag2Text, 2);
    if (this.tag3Text != null)
      jceOutputStream.write(this.tag3Text, 3);
    if (this.tag4Data != null)
      jceOutputStream.write(this.tag4Data, 4);
    if (this.downUrls != null)
      jceOutputStream.write(this.downUrls, 5);
  }
}
