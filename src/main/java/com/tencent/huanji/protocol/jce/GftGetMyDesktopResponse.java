/*
 * Serializes a response made of three nested structures under JCE tags 0, 1 and 2. writeTo writes
 * them in tag order, and readFrom reads each one back as required, using shared static template
 * instances to tell the reader which struct type to decode.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GftGetMyDesktopResponse extends JceStruct
{
  /**
   * The three static templates are never filled in here; readFrom passes them only so the stream
   * knows each tag's struct type.
   */
  static IsplayingInfo isplayingInfoTemplate = new IsplayingInfo();
  static GftAppGiftInfo appGiftInfoTemplate = new GftAppGiftInfo();
  static GftMydesktopOtherAppInfo otherAppInfoTemplate = new GftMydesktopOtherAppInfo();
  public IsplayingInfo isplayingInfo = null;
  public GftAppGiftInfo appGiftInfo = null;
  public GftMydesktopOtherAppInfo otherAppInfo = null;

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.isplayingInfo, 0);
    jceOutputStream.write(this.appGiftInfo, 1);
    jceOutputStream.write(this.otherAppInfo, 2);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.isplayingInfo = ((IsplayingInfo)jceInputStream.read(isplayingInfoTemplate, 0, true));
    this.appGiftInfo = ((GftAppGiftInfo)jceInputStream.read(appGiftInfoTemplate, 1, true));
    this.otherAppInfo = ((GftMydesktopOtherAppInfo)jceInputStream.read(otherAppInfoTemplate, 2, true));
  }
}
