package com.tencent.huanji.utils;

import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.StaticIpConfiguration;
import android.net.wifi.WifiConfiguration;

import java.net.InetAddress;
import java.util.Collections;

/**
 * Gives a Wi-Fi configuration a fixed address, gateway and DNS server. These are system APIs, so
 * on a phone that withholds them nothing is set and false is returned.
 */
public class StaticIpUtils {

    public static boolean setStaticIp(WifiConfiguration config, boolean assigned, String ip, int prefixLength,
                                      String gateway, String dns) {
        if (!assigned) {
            return false;
        }
        try {
            StaticIpConfiguration staticIp = new StaticIpConfiguration.Builder()
                    .setIpAddress(new LinkAddress(InetAddress.getByName(ip), prefixLength))
                    .setGateway(InetAddress.getByName(gateway))
                    .setDnsServers(Collections.singletonList(InetAddress.getByName(dns)))
                    .build();
            config.setIpConfiguration(new IpConfiguration.Builder().setStaticIpConfiguration(staticIp).build());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
