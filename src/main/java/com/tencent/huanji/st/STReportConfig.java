/*
 * Per-type upload settings from ConfigManager: the allowed-network flags and the row limit per
 * query, with type 21 fixed at 500. A constant 1 is used as itemId.
 */
package com.tencent.huanji.st;

import com.tencent.huanji.ConfigManager;

public class STReportConfig
{
  public static int getMaxCount(byte type)
  {
    return ConfigManager.getInstance().getReportNetType(type);
  }

  public static long getMinInterval() {
    return 1L;
  }

  @Deprecated
  public static int getMaxCountLegacy(byte type) {
    if (type == 21) {
      return 500;
    }
    return ConfigManager.getInstance().getReportSize(type);
  }
}
