/*
 * Collects the statistics for one chunked app download: the task and its timing, sizes and
 * offsets, per-chunk and per-speed lists, error data, request headers, a nested reporter and Wi-Fi
 * record, device and network details, and counters. writeTo emits tags 0 to 48 in ascending order,
 * and omits every object-typed field that is null. readFrom reads the same tags, all of them
 * optional. The static templates, built once in the static block, supply the types of the lists,
 * byte arrays and nested structs.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StatAppDownlaodWithChunk extends JceStruct
{
  /**
   * Each list template holds one element, which tells the reader the element type.
   */
  static ArrayList<AppChunkDownlaod> cache_chunks = new ArrayList();
  /**
   * One-byte array templates mark tags 26 and 16 as byte arrays.
   */
  static byte[] cache_digest;
  static byte[] cache_payload;
  /**
   * A struct template that gives the reader the concrete type for tag 24.
   */
  static Reporter cache_reporter;
  static ArrayList<Speed> cache_speeds;
  /**
   * A struct template that gives the reader the concrete type for tag 31.
   */
  static StatWifi cache_wifi;
  public String apn = "";
  public long bytesPerSecond = 0L;
  public ArrayList<AppChunkDownlaod> chunks = null;
  public int chunkSize = 0;
  public String channel = "";
  public String cookie = "";
  public byte connType = 0;
  public String deviceModel = "";
  public long downloadedSize = 0L;
  public long elapsed = 0L;
  public long endTime = 0L;
  public int errorCode = 0;
  public String errorMsg = "";
  public int flags = 0;
  public long fileSize = 0L;
  public byte[] digest = null;
  public String imei = "";
  public String imsi = "";
  public int priority = 0;
  public long taskId = 0L;
  public byte netType = 0;
  public String macAddress = "";
  public String networkOperator = "";
  public String appName = "";
  public long networkId = 0L;
  public String osVersion = "";
  public long packageSize = 0L;
  public String packageName = "";
  public Reporter reporter = null;
  public int retryCount = 0;
  public String romVersion = "";
  public String refererUrl = "";
  public long offset = 0L;
  /**
   * Starts at 1, not 0; since the read passes the current value as its fallback, a fresh object
   * decoded without tag 32 keeps 1.
   */
  public int sceneId = 1;
  public int success_count = 0;
  public int sdkVersion = 0;
  public ArrayList<Speed> speeds = null;
  public int screenHeight = 0;
  public int screenWidth = 0;
  public long startTime = 0L;
  public byte state = 0;
  public long timestamp = 0L;
  public int threadCount = 0;
  public String url = "";
  public String userAgent = "";
  public int version = 0;
  public long uid = 0L;
  public StatWifi wifi = null;
  public byte[] payload = null;

  // Templates that tell the reader the field types
  static
  {
    AppChunkDownlaod chunk = new AppChunkDownlaod();
    cache_chunks.add(chunk);
    cache_speeds = new ArrayList();
    Speed speed = new Speed();
    cache_speeds.add(speed);
    cache_payload = new byte[1];
    cache_payload[0] = 0;
    cache_reporter = new Reporter();
    cache_digest = new byte[1];
    cache_digest[0] = 0;
    cache_wifi = new StatWifi();
  }

  public void writeTo(JceOutputStream out)
  {
    // Fields are written in tag order, not declaration order: taskId is tag 0, and success_count
    // is last at tag 48.
    out.write(this.taskId, 0);
    out.write(this.startTime, 1);
    out.write(this.endTime, 2);
    if (this.appName != null)
      out.write(this.appName, 3);
    out.write(this.fileSize, 4);
    out.write(this.downloadedSize, 5);
    out.write(this.offset, 6);
    // A null chunks list omits tag 7, and the reader then yields no list for that tag.
    if (this.chunks != null)
      out.write(this.chunks, 7);
    out.write(this.state, 8);
    out.write(this.retryCount, 9);
    out.write(this.errorCode, 10);
    if (this.errorMsg != null)
      out.write(this.errorMsg, 11);
    out.write(this.netType, 12);
    out.write(this.bytesPerSecond, 13);
    // Speed entries are nested structs, each encoded by Speed.writeTo.
    if (this.speeds != null)
      out.write(this.speeds, 14);
    out.write(this.threadCount, 15);
    if (this.payload != null)
      out.write(this.payload, 16);
    out.write(this.elapsed, 17);
    if (this.url != null)
      out.write(this.url, 18);
    out.write(this.chunkSize, 19);
    if (this.refererUrl != null)
      out.write(this.refererUrl, 20);
    out.write(this.priority, 21);
    if (this.userAgent != null)
      out.write(this.userAgent, 22);
    if (this.cookie != null)
      out.write(this.cookie, 23);
    // The nested reporter is written as a struct at tag 24 only when present.
    if (this.reporter != null)
      out.write(this.reporter, 24);
    out.write(this.timestamp, 25);
    if (this.digest != null)
      out.write(this.digest, 26);
    out.write(this.sdkVersion, 27);
    if (this.channel != null)
      out.write(this.channel, 28);
    out.write(this.packageSize, 29);
    if (this.packageName != null)
      out.write(this.packageName, 30);
    if (this.wifi != null)
      out.write(this.wifi, 31);
    out.write(this.sceneId, 32);
    out.write(this.flags, 33);
    out.write(this.uid, 34);
    if (this.deviceModel != null)
      out.write(this.deviceModel, 35);
    if (this.osVersion != null)
      out.write(this.osVersion, 36);
    if (this.romVersion != null)
      out.write(this.romVersion, 37);
    out.write(this.screenWidth, 38);
    out.write(this.screenHeight, 39);
    if (this.imei != null)
      out.write(this.imei, 40);
    if (this.imsi != null)
      out.write(this.imsi, 41);
    if (this.macAddress != null)
      out.write(this.macAddress, 42);
    out.write(this.networkId, 43);
    if (this.networkOperator != null)
      out.write(this.networkOperator, 44);
    if (this.apn != null)
      out.write(this.apn, 45);
    out.write(this.connType, 46);
    out.write(this.version, 47);
    out.write(this.success_count, 48);
  }

  public void readFrom(JceInputStream in)
  {
    // Each read pairs with the writeTo line of the same tag, and the stream is scanned forward, so
    // the tags must stay in ascending order.
    this.taskId = in.read(this.taskId, 0, false);
    this.startTime = in.read(this.startTime, 1, false);
    this.endTime = in.read(this.endTime, 2, false);
    this.appName = in.readString(3, false);
    this.fileSize = in.read(this.fileSize, 4, false);
    this.downloadedSize = in.read(this.downloadedSize, 5, false);
    this.offset = in.read(this.offset, 6, false);
    // Decodes the chunk list using the one-element template's AppChunkDownlaod type.
    this.chunks = ((ArrayList)in.read(cache_chunks, 7, false));
    this.state = in.read(this.state, 8, false);
    this.retryCount = in.read(this.retryCount, 9, false);
    this.errorCode = in.read(this.errorCode, 10, false);
    this.errorMsg = in.readString(11, false);
    this.netType = in.read(this.netType, 12, false);
    this.bytesPerSecond = in.read(this.bytesPerSecond, 13, false);
    this.speeds = ((ArrayList)in.read(cache_speeds, 14, false));
    this.threadCount = in.read(this.threadCount, 15, false);
    // Tag 16 is a byte array, typed by the one-byte template.
    this.payload = ((byte[])in.read(cache_payload, 16, false));
    this.elapsed = in.read(this.elapsed, 17, false);
    this.url = in.readString(18, false);
    this.chunkSize = in.read(this.chunkSize, 19, false);
    this.refererUrl = in.readString(20, false);
    this.priority = in.read(this.priority, 21, false);
    this.userAgent = in.readString(22, false);
    this.cookie = in.readString(23, false);
    // Reads the nested struct at tag 24 using cache_reporter as its type template.
    this.reporter = ((Reporter)in.read(cache_reporter, 24, false));
    this.timestamp = in.read(this.timestamp, 25, false);
    this.digest = ((byte[])in.read(cache_digest, 26, false));
    this.sdkVersion = in.read(this.sdkVersion, 27, false);
    this.channel = in.readString(28, false);
    this.packageSize = in.read(this.packageSize, 29, false);
    this.packageName = in.readString(30, false);
    // Reads the nested Wi-Fi struct at tag 31 in the same way.
    this.wifi = ((StatWifi)in.read(cache_wifi, 31, false));
    this.sceneId = in.read(this.sceneId, 32, false);
    this.flags = in.read(this.flags, 33, false);
    this.uid = in.read(this.uid, 34, false);
    this.deviceModel = in.readString(35, false);
    this.osVersion = in.readString(36, false);
    this.romVersion = in.readString(37, false);
    this.screenWidth = in.read(this.screenWidth, 38, false);
    this.screenHeight = in.read(this.screenHeight, 39, false);
    this.imei = in.readString(40, false);
    this.imsi = in.readString(41, false);
    this.macAddress = in.readString(42, false);
    this.networkId = in.read(this.networkId, 43, false);
    this.networkOperator = in.readString(44, false);
    this.apn = in.readString(45, false);
    this.connType = in.read(this.connType, 46, false);
    this.version = in.read(this.version, 47, false);
    // Tag 48 is the highest tag, so any field added later needs a tag above 48 in both methods.
    this.success_count = in.read(this.success_count, 48, false);
  }
}
