/*
 * Builds the domain settings for one server url and keeps them in a map keyed by that url; the two
 * static arrays supply the advertised addresses that NACEngine falls back to. getServerDomain
 * picks the host from configuration, and getEngineType looks a parameter up again by a URL's host.
 */
package com.tencent.huanji.module.nac;

import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.Global;
import com.tencent.huanji.protocol.jce.IPDataAddress;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class NACEngineParameter {
    /**
     * Used instead of the default array when the constructor gets alt true; the array itself is
     * shared by every parameter it is assigned to.
     */
    public static final IPDataAddress[] alternateIpAddresses = new IPDataAddress[]{new IPDataAddress("203.0.113.1", (short) 80), new IPDataAddress("203.0.113.2", (short) 80), new IPDataAddress("203.0.113.3", (short) 80), new IPDataAddress("203.0.113.4", (short) 80), new IPDataAddress("203.0.113.5", (short) 80), new IPDataAddress("203.0.113.6", (short) 80), new IPDataAddress("203.0.113.7", (short) 80), new IPDataAddress("203.0.113.8", (short) 80), new IPDataAddress("203.0.113.9", (short) 80), new IPDataAddress("203.0.113.10", (short) 80), new IPDataAddress("203.0.113.11", (short) 80), new IPDataAddress("203.0.113.12", (short) 80)};
    public static final IPDataAddress[] defaultIpAddresses = new IPDataAddress[]{new IPDataAddress("203.0.113.1", (short) 80), new IPDataAddress("203.0.113.2", (short) 80), new IPDataAddress("203.0.113.3", (short) 80), new IPDataAddress("203.0.113.4", (short) 80), new IPDataAddress("203.0.113.5", (short) 80), new IPDataAddress("203.0.113.6", (short) 80), new IPDataAddress("203.0.113.7", (short) 80), new IPDataAddress("203.0.113.8", (short) 80), new IPDataAddress("203.0.113.9", (short) 80), new IPDataAddress("203.0.113.10", (short) 80), new IPDataAddress("203.0.113.11", (short) 80), new IPDataAddress("203.0.113.12", (short) 80)};
    /**
     * Keyed by the url string given to the constructor, port included.
     */
    public HashMap<String, NACDomainParameter> parametersMap = new HashMap();

    public static String getServerDomain() {
        // A "host:port" from the server-address setting serves the stat command too.
        String host = ConfigManager.getInstance().getServerHost();
        // A non-empty configured host takes priority over the indexed address list.
        if (host.length() > 0) {
            return host;
        }
        int serverAddressIndex = ConfigManager.getInstance().getServerAddress();
        if (Global.z()) {
            // An index outside the array, negative included, falls back to the built-in domain, as
            // does every call where Global.z() is false.
            if (serverAddressIndex < 0 || serverAddressIndex >= Global.s.length) {
                return "server.gateway.example";
            }
            return Global.s[serverAddressIndex];
        } else {
            return "server.gateway.example";
        }
    }

    public NACEngineParameter(String url, boolean alt) {
        // Engine type 1, port 80 unless the url is "host:port", and no file; the map is keyed by
        // the url exactly as passed.
        int colon = url.lastIndexOf(':');
        // Splits at the last colon: "host.example:8080" gives host "host.example" and port 8080.
        // No colon, or one at index 0, keeps the whole url as host; non-numeric text after the
        // colon makes parseInt throw NumberFormatException.
        NACDomainParameter nacDomainParameter = colon > 0
                ? new NACDomainParameter((short) 1, url.substring(0, colon), Integer.parseInt(url.substring(colon + 1)), null)
                : new NACDomainParameter((short) 1, url, 80, null);
        // Advertised addresses are set only when Global.a() is true; otherwise advIpDatas stays
        // null and advertised mode falls back to domain.
        if (Global.a()) {
            nacDomainParameter.advIpDatas = defaultIpAddresses;
            // alt replaces the default array rather than adding to it.
            if (alt) {
                nacDomainParameter.advIpDatas = alternateIpAddresses;
            }
        }
        this.parametersMap.put(url, nacDomainParameter);
    }

    public short getEngineType(String domain) {
        try {
            NACDomainParameter p = (NACDomainParameter) this.parametersMap.get(new URL(domain).getHost());
            if (p != null) {
                return p.engineType;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return (short) -1;
    }

    @Override
    public String toString() {
        return "NACEngineParameter{mParametersMap=" + this.parametersMap + '}';
    }
}
