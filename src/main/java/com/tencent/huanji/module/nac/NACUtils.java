/*
 * Helpers for NAC: a label for the current network and a clock adjusted to server time.
 */
package com.tencent.huanji.module.nac;

import com.tencent.huanji.Global;
import com.tencent.huanji.net.APN;
import com.tencent.huanji.net.NetworkInfo2;
import com.tencent.huanji.net.NetworkManager;

public class NACUtils
{
    public static String getNetworkType()
    {
        NetworkInfo2 localNetworkInfo2 = NetworkManager.getNetworkInfo();
        // The label is na when there is no APN, the APN plus :w: and the SSID on WiFi, and the APN
        // plus :m otherwise.
        String str3 = "na";
        if (localNetworkInfo2.apn != null){
        	if (localNetworkInfo2.apn == APN.WIFI)
            {
        		str3 = localNetworkInfo2.apn + ":w:" + localNetworkInfo2.ssid;
            }else {
            	str3 = localNetworkInfo2.apn + ":m";
            }
        }
        return str3;
    }

    public static long getServerTime()
    {
        // Local wall-clock milliseconds shifted by the offset that Global keeps.
        return System.currentTimeMillis() + Global.getServerTimeOffset();
    }
}
