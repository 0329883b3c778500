package com.tencent.huanji.kapalaiadapter;

/**
 * Which dual-SIM lookup KapalaiAdapter callers use.
 */
public class KapalaiConfig {
    /** false: SubscriptionManager's records; true: TelephonyManager per SIM slot. */
    public static boolean useAlternateApi = false;
}
