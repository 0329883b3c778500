/*
 * Records an uninstall event with its type, system flag, result, time, duration in milliseconds
 * and an optional list of StatAppInfo entries, as a JCE struct. writeTo emits tags 0 to 5, and
 * writes the list only when it is non-null. readFrom reads every tag as optional, typing the list
 * from the static template.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StatAppUnInstall extends JceStruct
{
  static ArrayList<StatAppInfo> cache_apps = new ArrayList();
  public ArrayList<StatAppInfo> apps = null;
  public int durationMs = 0;
  /**
   * Defaults to true, so decoding without tag 1 keeps true on a fresh object.
   */
  public boolean isSystem = true;
  public short uninstallResult = 0;
  public short uninstallType = 0;
  public long uninstallTime = 0L;

  // Template list whose single element tells the reader the element type
  static
  {
    StatAppInfo info = new StatAppInfo();
    cache_apps.add(info);
  }

  public void writeTo(JceOutputStream out)
  {
    // uninstallType and uninstallResult are shorts and use the short overloads.
    out.write(this.uninstallType, 0);
    out.write(this.isSystem, 1);
    out.write(this.uninstallResult, 2);
    out.write(this.uninstallTime, 3);
    out.write(this.durationMs, 4);
    if (this.apps != null)
      out.write(this.apps, 5);
  }

  public void readFrom(JceInputStream in)
  {
    this.uninstallType = in.read(this.uninstallType, 0, false);
    this.isSystem = in.read(this.isSystem, 1, false);
    this.uninstallResult = in.read(this.uninstallResult, 2, false);
    this.uninstallTime = in.read(this.uninstallTime, 3, false);
    this.durationMs = in.read(this.durationMs, 4, false);
    // The single StatAppInfo in cache_apps tells the reader the element type for tag 5.
    this.apps = ((ArrayList)in.read(cache_apps, 5, false));
  }
}
