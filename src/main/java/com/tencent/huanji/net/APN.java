package com.tencent.huanji.net;

/**
 * The kind of network the phone is on; the mobile ones by carrier access point (China Mobile CM,
 * Unicom UNI, Telecom CT), WAP going through a carrier proxy.
 */
public enum APN {
    UN_DETECT, WIFI, CMWAP, CMNET, UNIWAP, UNINET, WAP3G, NET3G, CTWAP, CTNET, UNKNOWN, UNKNOW_WAP, NO_NETWORK, WAP4G, NET4G;

    /** The value sent to the server. */
    public int getIntValue() {
        return ordinal();
    }
}
