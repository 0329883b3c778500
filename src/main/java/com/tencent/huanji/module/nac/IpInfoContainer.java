/*
 * Holds one cached IP list for a nac key along with its area code, last access time and expiry.
 * NACDomainParameter creates these and reads and changes their fields directly.
 */
package com.tencent.huanji.module.nac;

import com.tencent.huanji.protocol.jce.IPDataAddress;

import java.util.ArrayList;

public class IpInfoContainer {
    long areaCode;
    /**
     * Read by expireIpList as seconds against server time; 0 means the list never expires.
     */
    long expirationTime;
    ArrayList<IPDataAddress> ipAddresses;
    String nackey;
    /**
     * Refreshed whenever getIpPairAt hands out an address; trimIpInfoMap keeps the most recently
     * read containers.
     */
    long lastAccessTime;

    public IpInfoContainer(String key, long code, long accessTime, ArrayList<IPDataAddress> iplist, long expirationtime) {
        this.nackey = key;
        this.areaCode = code;
        this.lastAccessTime = accessTime;
        // The list is stored by reference, so later changes to it by the caller show here.
        this.ipAddresses = iplist;
        this.expirationTime = expirationtime;
    }

    @Override
    public String toString() {
        return "IpInfoContainer{nackey='" + this.nackey + '\'' + ", areacode=" + this.areaCode + ", lastAccessTime=" + this.lastAccessTime + ", ipDataAddress=" + this.ipAddresses + ", iplistExpirationTime=" + this.expirationTime + '}';
    }
}
