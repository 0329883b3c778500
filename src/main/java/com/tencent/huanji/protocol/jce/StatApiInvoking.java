/*
 * Records one API invocation for statistics: its identity, its start and end times, its result,
 * optional extra bytes, an error message, counters and a list of integer codes. writeTo emits tags
 * 0 to 12, and skips the object fields when they are null. readFrom reads the same tags as
 * optional and relies on the static templates to decode the byte array and the integer list.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StatApiInvoking extends JceStruct
{
  /**
   * A one-element byte array template tells the reader that tag 6 is a byte array.
   */
  static byte[] cache_extraData = new byte[1];
  /**
   * A one-element list holding an Integer tells the reader that tag 11 is a list of integers.
   */
  static ArrayList<Integer> cache_codes;
  public int apiId = 0;
  public String apiName = "";
  public String caller = "";
  public int count = 0;
  public ArrayList<Integer> codes = null;
  public int duration = 0;
  public long endTime = 0L;
  public String errorMsg = "";
  public byte[] extraData = null;
  public byte flag = 0;
  public long startTime = 0L;
  public short resultCode = 0;
  public byte type = 0;

  // Templates that tell the reader the field types
  static
  {
    cache_extraData[0] = 0;
    cache_codes = new ArrayList();
    Integer defaultCode = Integer.valueOf(0);
    cache_codes.add(defaultCode);
  }

  public void writeTo(JceOutputStream out)
  {
    out.write(this.apiId, 0);
    out.write(this.startTime, 1);
    out.write(this.endTime, 2);
    if (this.apiName != null)
      out.write(this.apiName, 3);
    if (this.caller != null)
      out.write(this.caller, 4);
    // resultCode is a short, so it is written and read with the short overloads.
    out.write(this.resultCode, 5);
    if (this.extraData != null)
      out.write(this.extraData, 6);
    if (this.errorMsg != null)
      out.write(this.errorMsg, 7);
    out.write(this.count, 8);
    out.write(this.type, 9);
    out.write(this.flag, 10);
    if (this.codes != null)
      out.write(this.codes, 11);
    out.write(this.duration, 12);
  }

  public void readFrom(JceInputStream in)
  {
    this.apiId = in.read(this.apiId, 0, false);
    this.startTime = in.read(this.startTime, 1, false);
    this.endTime = in.read(this.endTime, 2, false);
    this.apiName = in.readString(3, false);
    this.caller = in.readString(4, false);
    this.resultCode = in.read(this.resultCode, 5, false);
    // Unlike the numeric fields, this read uses the static template rather than the current value.
    this.extraData = ((byte[])in.read(cache_extraData, 6, false));
    this.errorMsg = in.readString(7, false);
    this.count = in.read(this.count, 8, false);
    this.type = in.read(this.type, 9, false);
    this.flag = in.read(this.flag, 10, false);
    // The cast is unchecked; the element type comes only from the template's single Integer.
    this.codes = ((ArrayList)in.read(cache_codes, 11, false));
    // Tag 12 is last both here and in writeTo, which keeps the forward read order matching the
    // write order.
    this.duration = in.read(this.duration, 12, false);
  }
}
