/*
 * Describes one app install for statistics: package and APK details, install type, source, result
 * and mode, error data, a nested reporter, a signature byte array, device and network details, and
 * an optional nested StExtraDeviceInfo4Install. writeTo emits tags 0 to 51 in ascending order and
 * skips null strings, byte arrays and structs. readFrom reads the same tags as optional, with the
 * static templates supplying the types of the nested structs and the byte array.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StatAppInstall extends JceStruct
{
  /**
   * A struct template that gives the reader the concrete type for tag 22.
   */
  static Reporter cache_reporter = new Reporter();
  /**
   * A one-byte array template that marks tag 24 as a byte array.
   */
  static byte[] cache_signature = new byte[1];
  /**
   * A struct template for tag 44, created in the static block.
   */
  static StExtraDeviceInfo4Install cache_extraDeviceInfo;
  public String abi = "";
  public int attempts = 0;
  public long duration = 0L;
  public String apkPath = "";
  public StExtraDeviceInfo4Install extraDeviceInfo = null;
  public String apkMd5 = "";
  public long downloadedSize = 0L;
  public long firstInstallTime = 0L;
  public String osVersion = "";
  public String deviceModel = "";
  /**
   * Defaults to true, so a fresh object decoded without tag 2 reports true.
   */
  public boolean isSystemApp = true;
  public int netType = 0;
  public long totalSize = 0L;
  public int errorCode = 0;
  public byte installSource = 0;
  public int targetSdk = 0;
  public int batchId = 0;
  public long sessionId = 0L;
  /**
   * Starts at -1; since it is always written, a sender that never sets it sends -1 at tag 39.
   */
  public int dataSource = -1;
  public String packageName = "";
  public String sourceUrl = "";
  public byte fromCache = 0;
  public long startTime = 0L;
  /**
   * Starts at 1 rather than 0, and it is kept when tag 29 is missing from a decoded stream.
   */
  public int dpi = 1;
  public int versionCode = 0;
  public int sceneId = 0;
  public int connType = 0;
  public int installFlag = 0;
  public String traceId = "";
  public long freeSpace = 0L;
  public byte installMode = 0;
  public long cacheSize = 0L;
  public byte signStatus = 0;
  public byte installResult = 0;
  public String referrer = "";
  public byte isUpdate = 0;
  public String sourcePackage = "";
  public String versionName = "";
  public String channel = "";
  public String deviceBrand = "";
  public String stage = "";
  public byte installType = 0;
  public String deviceId = "";
  public int retryCount = 0;
  public long apkSize = 0L;
  public String romVersion = "";
  public String errorMsg = "";
  public String requestId = "";
  public long installTime = 0L;
  public String installerPackage = "";
  public Reporter reporter = null;
  public byte[] signature = null;

  // Templates that tell the reader the field types
  static
  {
    cache_signature[0] = 0;
    cache_extraDeviceInfo = new StExtraDeviceInfo4Install();
  }

  /**
   * The write order follows tag numbers, not declaration order: packageName is tag 0, apkSize is
   * tag 1, and batchId is last at tag 51.
   */
  public void writeTo(JceOutputStream out)
  {
    if (this.packageName != null)
      out.write(this.packageName, 0);
    out.write(this.apkSize, 1);
    // A boolean is written through the boolean overload, and isSystemApp is read back the same way
    // at tag 2.
    out.write(this.isSystemApp, 2);
    out.write(this.installType, 3);
    out.write(this.installSource, 4);
    out.write(this.installResult, 5);
    out.write(this.signStatus, 6);
    out.write(this.versionCode, 7);
    if (this.versionName != null)
      out.write(this.versionName, 8);
    out.write(this.targetSdk, 9);
    out.write(this.installTime, 10);
    out.write(this.firstInstallTime, 11);
    if (this.apkPath != null)
      out.write(this.apkPath, 12);
    out.write(this.duration, 13);
    if (this.channel != null)
      out.write(this.channel, 14);
    if (this.sourcePackage != null)
      out.write(this.sourcePackage, 15);
    if (this.sourceUrl != null)
      out.write(this.sourceUrl, 16);
    out.write(this.installMode, 17);
    if (this.installerPackage != null)
      out.write(this.installerPackage, 18);
    out.write(this.errorCode, 19);
    if (this.errorMsg != null)
      out.write(this.errorMsg, 20);
    if (this.apkMd5 != null)
      out.write(this.apkMd5, 21);
    // The nested reporter is encoded as a struct at tag 22 only when it is non-null.
    if (this.reporter != null)
      out.write(this.reporter, 22);
    out.write(this.cacheSize, 23);
    // Tag 24 carries raw signature bytes and is omitted when the array is null.
    if (this.signature != null)
      out.write(this.signature, 24);
    out.write(this.retryCount, 25);
    if (this.deviceId != null)
      out.write(this.deviceId, 26);
    out.write(this.freeSpace, 27);
    if (this.abi != null)
      out.write(this.abi, 28);
    out.write(this.dpi, 29);
    out.write(this.sceneId, 30);
    out.write(this.sessionId, 31);
    out.write(this.isUpdate, 32);
    if (this.stage != null)
      out.write(this.stage, 33);
    if (this.traceId != null)
      out.write(this.traceId, 34);
    if (this.requestId != null)
      out.write(this.requestId, 35);
    out.write(this.netType, 36);
    out.write(this.connType, 37);
    out.write(this.totalSize, 38);
    // Written unconditionally, including the -1 default.
    out.write(this.dataSource, 39);
    out.write(this.downloadedSize, 40);
    if (this.referrer != null)
      out.write(this.referrer, 41);
    out.write(this.startTime, 42);
    out.write(this.installFlag, 43);
    // The nested device info struct is written through its own writeTo, and only when present.
    if (this.extraDeviceInfo != null)
      out.write(this.extraDeviceInfo, 44);
    if (this.deviceBrand != null)
      out.write(this.deviceBrand, 45);
    if (this.deviceModel != null)
      out.write(this.deviceModel, 46);
    if (this.romVersion != null)
      out.write(this.romVersion, 47);
    if (this.osVersion != null)
      out.write(this.osVersion, 48);
    out.write(this.fromCache, 49);
    out.write(this.attempts, 50);
    out.write(this.batchId, 51);
  }

  public void readFrom(JceInputStream in)
  {
    // Every tag is optional, and each numeric read passes the current value as its fallback; for
    // example, a new instance decoded from an empty stream keeps dpi 1, dataSource -1 and
    // isSystemApp true.
    this.packageName = in.readString(0, false);
    this.apkSize = in.read(this.apkSize, 1, false);
    this.isSystemApp = in.read(this.isSystemApp, 2, false);
    this.installType = in.read(this.installType, 3, false);
    this.installSource = in.read(this.installSource, 4, false);
    this.installResult = in.read(this.installResult, 5, false);
    this.signStatus = in.read(this.signStatus, 6, false);
    this.versionCode = in.read(this.versionCode, 7, false);
    this.versionName = in.readString(8, false);
    this.targetSdk = in.read(this.targetSdk, 9, false);
    this.installTime = in.read(this.installTime, 10, false);
    this.firstInstallTime = in.read(this.firstInstallTime, 11, false);
    this.apkPath = in.readString(12, false);
    this.duration = in.read(this.duration, 13, false);
    this.channel = in.readString(14, false);
    this.sourcePackage = in.readString(15, false);
    this.sourceUrl = in.readString(16, false);
    this.installMode = in.read(this.installMode, 17, false);
    this.installerPackage = in.readString(18, false);
    this.errorCode = in.read(this.errorCode, 19, false);
    this.errorMsg = in.readString(20, false);
    this.apkMd5 = in.readString(21, false);
    // Uses cache_reporter only as the type template for tag 22.
    this.reporter = ((Reporter)in.read(cache_reporter, 22, false));
    this.cacheSize = in.read(this.cacheSize, 23, false);
    // The byte array at tag 24 is typed by the one-byte template.
    this.signature = ((byte[])in.read(cache_signature, 24, false));
    this.retryCount = in.read(this.retryCount, 25, false);
    this.deviceId = in.readString(26, false);
    this.freeSpace = in.read(this.freeSpace, 27, false);
    this.abi = in.readString(28, false);
    this.dpi = in.read(this.dpi, 29, false);
    this.sceneId = in.read(this.sceneId, 30, false);
    this.sessionId = in.read(this.sessionId, 31, false);
    this.isUpdate = in.read(this.isUpdate, 32, false);
    this.stage = in.readString(33, false);
    this.traceId = in.readString(34, false);
    this.requestId = in.readString(35, false);
    this.netType = in.read(this.netType, 36, false);
    this.connType = in.read(this.connType, 37, false);
    this.totalSize = in.read(this.totalSize, 38, false);
    this.dataSource = in.read(this.dataSource, 39, false);
    this.downloadedSize = in.read(this.downloadedSize, 40, false);
    this.referrer = in.readString(41, false);
    this.startTime = in.read(this.startTime, 42, false);
    this.installFlag = in.read(this.installFlag, 43, false);
    // Decodes tag 44 using the StExtraDeviceInfo4Install template.
    this.extraDeviceInfo = ((StExtraDeviceInfo4Install)in.read(cache_extraDeviceInfo, 44, false));
    this.deviceBrand = in.readString(45, false);
    this.deviceModel = in.readString(46, false);
    this.romVersion = in.readString(47, false);
    this.osVersion = in.readString(48, false);
    this.fromCache = in.read(this.fromCache, 49, false);
    this.attempts = in.read(this.attempts, 50, false);
    // Tag 51 is the highest tag, and it closes both the write order and the read order.
    this.batchId = in.read(this.batchId, 51, false);
  }
}
