/*
 * Carries one user-action statistics record as a JCE struct. readFrom fills the fields from tags 0
 * to 25 of an input stream, and writeTo emits them under the same tags, so both methods must keep
 * one identical field-to-tag mapping for a record to survive a write and read round trip. Nested
 * values, the extra byte data at tag 8 and the Reporter at tag 9, are decoded through shared
 * static template objects rather than through the instance fields.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatUserAction extends JceStruct
{
  /**
   * Shared one-element byte array given to the reader at tag 8 as the expected type. It is static,
   * so every instance uses the same template.
   */
  static byte[] cache_extraData = new byte[1];
  /**
   * Template Reporter for tag 9, created once in the static block below and shared by all
   * instances.
   */
  static Reporter cache_reporter;
  public int actionType = 0;
  public String appVersion = "";
  public long costTime = 0L;
  public int channelId = 0;
  public String deviceBrand = "";
  public String deviceModel = "";
  public int flag = 0;
  public String guid = "";
  public String imei = "";
  public String imsi = "";
  public String mac = "";
  public byte[] extraData = null;
  public String osVersion = "";
  public String pageName = "";
  public long pageTime = 0L;
  public String qua = "";
  public int reserved = 0;
  public Reporter reporter = null;
  public int resultCode = 0;
  public String resultMessage = "";
  public byte networkType = 0;
  public String sourceName = "";
  public long sourceTime = 0L;
  public int subActionType = 0;
  public String targetName = "";
  public long targetTime = 0L;

  static
  {
    cache_extraData[0] = 0;
    cache_reporter = new Reporter();
  }

  /**
   * Each numeric read passes the field's current value, which the reader returns when an optional
   * tag is absent; the string reads pass no such fallback. Every tag is optional, so a stream
   * carrying only some fields still decodes. Field declaration order has no effect here: only the
   * tag numbers decide where each value lands.
   */
  public final void readFrom(JceInputStream stream)
  {
    this.actionType = stream.read(this.actionType, 0, false);
    this.subActionType = stream.read(this.subActionType, 1, false);
    this.pageName = stream.readString(2, false);
    this.pageTime = stream.read(this.pageTime, 3, false);
    this.resultCode = stream.read(this.resultCode, 4, false);
    this.resultMessage = stream.readString(5, false);
    this.costTime = stream.read(this.costTime, 6, false);
    this.networkType = stream.read(this.networkType, 7, false);
    // The byte array and the Reporter come back as Object and are cast; the static templates serve
    // only to tell the reader what type to decode.
    this.extraData = (byte[])stream.read(cache_extraData, 8, false);
    this.reporter = ((Reporter)stream.read(cache_reporter, 9, false));
    this.sourceName = stream.readString(10, false);
    this.sourceTime = stream.read(this.sourceTime, 11, false);
    this.targetName = stream.readString(12, false);
    this.targetTime = stream.read(this.targetTime, 13, false);
    this.flag = stream.read(this.flag, 14, false);
    this.deviceModel = stream.readString(15, false);
    this.deviceBrand = stream.readString(16, false);
    this.osVersion = stream.readString(17, false);
    this.appVersion = stream.readString(18, false);
    this.channelId = stream.read(this.channelId, 19, false);
    this.imei = stream.readString(20, false);
    this.imsi = stream.readString(21, false);
    this.mac = stream.readString(22, false);
    this.guid = stream.readString(23, false);
    this.qua = stream.readString(24, false);
    this.reserved = stream.read(this.reserved, 25, false);
  }

  /**
   * Primitive fields are written on every call. Each String, byte array and Reporter is skipped
   * when null, which leaves its tag out of the stream so a reader sees it as an absent optional
   * tag.
   */
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.actionType, 0);
    stream.write(this.subActionType, 1);
    if (this.pageName != null)
      stream.write(this.pageName, 2);
    stream.write(this.pageTime, 3);
    stream.write(this.resultCode, 4);
    if (this.resultMessage != null)
      stream.write(this.resultMessage, 5);
    stream.write(this.costTime, 6);
    stream.write(this.networkType, 7);
    if (this.extraData != null)
      stream.write(this.extraData, 8);
    if (this.reporter != null)
      stream.write(this.reporter, 9);
    if (this.sourceName != null)
      stream.write(this.sourceName, 10);
    stream.write(this.sourceTime, 11);
    if (this.targetName != null)
      stream.write(this.targetName, 12);
    stream.write(this.targetTime, 13);
    stream.write(this.flag, 14);
    if (this.deviceModel != null)
      stream.write(this.deviceModel, 15);
    if (this.deviceBrand != null)
      stream.write(this.deviceBrand, 16);
    if (this.osVersion != null)
      stream.write(this.osVersion, 17);
    if (this.appVersion != null)
      stream.write(this.appVersion, 18);
    stream.write(this.channelId, 19);
    if (this.imei != null)
      stream.write(this.imei, 20);
    if (this.imsi != null)
      stream.write(this.imsi, 21);
    if (this.mac != null)
      stream.write(this.mac, 22);
    if (this.guid != null)
      stream.write(this.guid, 23);
    if (this.qua != null)
      stream.write(this.qua, 24);
    stream.write(this.reserved, 25);
  }
}
