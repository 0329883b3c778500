package com.tencent.huanji.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.tencent.huanji.AstApp;

/**
 * Reads the active network from ConnectivityManager (and WifiManager, TelephonyManager). getApn()
 * and getNetworkInfo() give what the last refresh read (the first call reads it);
 * isNetworkAvailable/isNetworkActive/isEthernet ask the system each time.
 */
public class NetworkUtil {

    private static volatile NetworkInfo2 info = new NetworkInfo2();

    public static NetworkInfo2 getNetworkInfo() {
        if (info.apn == APN.UN_DETECT) {
            refreshNetworkInfo();
        }
        return info;
    }

    public static APN getApn() { return getNetworkInfo().apn; }
    public static void refreshApn() { refreshNetworkInfo(); }

    public static void refreshNetworkInfo() {
        Context context = AstApp.getInstance();
        NetworkInfo2 result = new NetworkInfo2();
        NetworkInfo active = activeInfo();
        if (active == null || !active.isConnected()) {
            result.apn = APN.NO_NETWORK;
        } else {
            result.networkType = active.getType();
            result.subType = active.getSubtype();
            result.extraInfo = active.getExtraInfo() != null ? active.getExtraInfo() : "";
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && tm.getNetworkOperator() != null) {
                result.networkOperator = tm.getNetworkOperator();
            }
            if (active.getType() == ConnectivityManager.TYPE_WIFI) {
                result.apn = APN.WIFI;
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifi = wm != null ? wm.getConnectionInfo() : null;
                if (wifi != null) {
                    result.ssid = wifi.getSSID();
                    result.signalStrength = wifi.getRssi();
                }
            } else if (active.getType() == ConnectivityManager.TYPE_MOBILE) {
                result.apn = mobileApn(result.extraInfo.toLowerCase(), active.getSubtype());
            } else {
                result.apn = APN.UNKNOWN;
            }
        }
        result.isWap = isWap(result.apn);
        info = result;
    }

    /** By the access point name first, then by the generation of the mobile network. */
    private static APN mobileApn(String apnName, int subType) {
        switch (apnName) {
            case "cmwap": return APN.CMWAP;
            case "cmnet": return APN.CMNET;
            case "uniwap": return APN.UNIWAP;
            case "uninet": return APN.UNINET;
            case "3gwap": return APN.WAP3G;
            case "3gnet": return APN.NET3G;
            case "ctwap": return APN.CTWAP;
            case "ctnet": return APN.CTNET;
        }
        boolean wap = apnName.contains("wap");
        int gen = generation(subType);
        if (gen >= 4) {
            return wap ? APN.WAP4G : APN.NET4G;
        }
        if (gen == 3) {
            return wap ? APN.WAP3G : APN.NET3G;
        }
        return wap ? APN.UNKNOW_WAP : APN.UNKNOWN;
    }

    private static int generation(int subType) {
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return 4;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            default:
                return 2;
        }
    }

    private static NetworkInfo activeInfo() {
        ConnectivityManager cm = (ConnectivityManager) AstApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo active = activeInfo();
        return active != null && active.isAvailable();
    }

    public static boolean isNetworkActive() {
        NetworkInfo active = activeInfo();
        return active != null && active.isConnected();
    }

    public static boolean isEthernet() {
        NetworkInfo active = activeInfo();
        return active != null && active.getType() == ConnectivityManager.TYPE_ETHERNET;
    }

    public static boolean isWifi() { return getApn() == APN.WIFI; }
    public static boolean is3G() { return getApn() == APN.WAP3G || getApn() == APN.NET3G; }
    public static boolean is4G() { return getApn() == APN.WAP4G || getApn() == APN.NET4G; }
    /** On a mobile network through a carrier proxy. */
    public static boolean isWap() { return isWap(getApn()); }
    /** On a mobile network without a proxy. */
    public static boolean isNet() { return isMobile() && !isWap(); }

    public static boolean isMobile() {
        APN apn = getApn();
        return apn != APN.WIFI && apn != APN.NO_NETWORK && apn != APN.UN_DETECT && !isEthernet();
    }

    private static boolean isWap(APN apn) {
        return apn == APN.CMWAP || apn == APN.UNIWAP || apn == APN.WAP3G || apn == APN.CTWAP
                || apn == APN.UNKNOW_WAP || apn == APN.WAP4G;
    }

    /** Wi-Fi, wired or 4G. */
    public static boolean isFastNetwork() { return isWifi() || isEthernet() || is4G(); }
    public static boolean isMediumNetwork() { return is3G(); }
    /** Any other connection (2G). */
    public static boolean isSlowNetwork() { return isNetworkActive() && !isFastNetwork() && !isMediumNetwork(); }

    /** The network kind; its name() goes into statistics. */
    public static APN getNetworkType() { return getApn(); }
}
