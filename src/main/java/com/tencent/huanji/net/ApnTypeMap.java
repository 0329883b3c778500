/*
 * Holds a table, indexed by APN ordinal, that gives each listed constant a fixed case number from
 * 1 to 15, so switch statements can branch on stable values even if the enum's declaration order
 * changes.
 */
package com.tencent.huanji.net;

// Switch lookup table from APN constants to case indices
class ApnTypeMap
{
  /**
   * Sized to the enum's constant count at run time; slots for constants not assigned below stay 0.
   */
  static final int[] $SwitchMap$com$tencent$huanji$net$APN = new int[APN.values().length];

  static
  {
    // Each entry is guarded on its own: if a constant is missing from APN at run time, the
    // NoSuchFieldError is ignored and the remaining entries are still filled.
    try {
      $SwitchMap$com$tencent$huanji$net$APN[APN.UN_DETECT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$tencent$huanji$net$APN[APN.WIFI.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$tencent$huanji$net$APN[APN.CMWAP.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$tencent$huanji$net$APN[APN.CMNET.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$tencent$huanji$net$APN[APN.UNIWAP.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$tencent$huanji$net$APN[APN.UNINET.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$tencent$huanji$net$APN[APN.WAP3G.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$tencent$huanji$net$APN[APN.NET3G.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$tencent$huanji$net$APN[APN.CTWAP.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$tencent$huanji$net$APN[APN.CTNET.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$tencent$huanji$net$APN[APN.UNKNOWN.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$tencent$huanji$net$APN[APN.UNKNOW_WAP.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$tencent$huanji$net$APN[APN.NO_NETWORK.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$tencent$huanji$net$APN[APN.WAP4G.ordinal()] = 14;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$tencent$huanji$net$APN[APN.NET4G.ordinal()] = 15;
    } catch (NoSuchFieldError e) {}
  }
}
