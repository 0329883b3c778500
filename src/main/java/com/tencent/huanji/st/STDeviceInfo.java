/*
 * Holds process-wide report fields as mutable statics with the starting values set here.
 * getDeviceId returns the result of a call on the application context. createSessionId builds
 * "<random UUID>_<current millis>".
 */
package com.tencent.huanji.st;

import com.tencent.huanji.AstApp;

import java.util.UUID;

public class STDeviceInfo
{
  public static String configVersion = "";
  public static String sessionId = "";
  public static long lastTimestamp = 0L;
  public static String userId = "";
  public static int networkType = -100;
  public static byte platform = 6;
  public static byte loginType = 0;
  public static String sessionKey = "";
  public static int channel = 0;

  public static final String getDeviceId() {
    return com.tencent.a.b.c.b(AstApp.getInstance().getApplicationContext());
  }

  public static String createSessionId() {
    StringBuilder sbuf =  new StringBuilder();
    sbuf.append(UUID.randomUUID().toString());
    sbuf.append("_");
    sbuf.append(System.currentTimeMillis());
    return sbuf.toString();
  }
}
