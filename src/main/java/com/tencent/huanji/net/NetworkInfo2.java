package com.tencent.huanji.net;

/**
 * What NetworkUtil last read about the active network.
 */
public class NetworkInfo2 {
    public APN apn = APN.UN_DETECT;
    /** ConnectivityManager.TYPE_*, -1 when there is no network. */
    public int networkType = -1;
    public String networkOperator = "";
    public boolean isWap;
    public String extraInfo = "";
    /** TelephonyManager.NETWORK_TYPE_* on mobile networks. */
    public int subType;
    /** Wi-Fi RSSI in dBm, 0 on other networks. */
    public int signalStrength;
    public String ssid = "";
}
