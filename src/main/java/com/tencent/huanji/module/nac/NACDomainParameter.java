/*
 * Describes one server domain (engine type, host, port, file) and keeps two pools of fallback
 * addresses: a fixed advertised array and a map of server-supplied IP lists keyed by nac key.
 * NACEngine reads both pools by index and asks this class to store, expire and remove lists. The
 * map is created lazily on the first store, so every reader treats a null map as empty, and
 * putIpData trims it to nine before adding, so stores through it leave at most ten entries.
 */
package com.tencent.huanji.module.nac;

import android.util.Pair;

import com.tencent.huanji.protocol.jce.IPData;
import com.tencent.huanji.protocol.jce.IPDataAddress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NACDomainParameter {
    public short engineType;
    public String domainString;
    public int domainPort;
    public String domainFile;
    /**
     * Assigned by NACEngineParameter; NACEngine indexes it while in advertised mode.
     */
    public IPDataAddress[] advIpDatas;
    /**
     * NACEngine keys it by the current network type; null until putIpData first stores data.
     */
    public Map<String, IpInfoContainer> ipInfoMap;

    public NACDomainParameter(short enginetype, String string, int port, String file) {
        this.engineType = enginetype;
        this.domainString = string;
        this.domainPort = port;
        this.domainFile = file;
    }

    public void putIpData(String nackey, long areacode, IPData ipData) {
        // Null data or a null address list leaves the map untouched; a new container is stamped
        // with the current time, so it survives the next trim.
        if (ipData != null && ipData.addresses != null) {
            if (this.ipInfoMap == null) {
                this.ipInfoMap = new ConcurrentHashMap(2);
            }
            // Trimming before the put leaves room for the new entry.
            trimIpInfoMap();
            this.ipInfoMap.put(nackey, new IpInfoContainer(nackey, areacode, System.currentTimeMillis(), ipData.addresses, ipData.expireTime));
        }
    }

    public void trimIpInfoMap() {
        List<IpInfoContainer> list = listIpInfos();
        // Example: with ten entries, sorting newest-first puts the oldest at index 9, which is
        // removed, leaving nine; eviction works on the snapshot from listIpInfos.
        if (list != null && list.size() >= 10) {
            // Most recently accessed first; everything past the first nine is dropped.
            Collections.sort(list, new IpInfoAccessComparator(this));
            int size = list.size();
            int i = 9;
            while (i < size) {
                this.ipInfoMap.remove(((IpInfoContainer) list.get(i)).nackey);
                i++;
            }
        }
    }

    public void removeIpInfo(String nackey) {
        if (this.ipInfoMap != null) {
            this.ipInfoMap.remove(nackey);
        }
    }

    public boolean isAdvListEmpty(String nackey) {
        // Checks only the advertised array, so the answer is the same for every key.
        return this.advIpDatas == null || this.advIpDatas.length == 0;
    }

    public int getAdvCount() {
        return this.advIpDatas == null ? 0 : this.advIpDatas.length;
    }

    public boolean isIpListEmpty(String nackey) {
        // A missing key, null container, null list (as left by expireIpList) or empty list all
        // count as empty.
        if (this.ipInfoMap == null || !this.ipInfoMap.containsKey(nackey)) {
            return true;
        }
        IpInfoContainer container = (IpInfoContainer) this.ipInfoMap.get(nackey);
        if (container == null || container.ipAddresses == null || container.ipAddresses.isEmpty()) {
            return true;
        }
        return false;
    }

    public Pair<Long, IPDataAddress> getIpPairAt(String nackey, int index) {
        if (this.ipInfoMap == null) {
            return null;
        }
        Pair<Long, IPDataAddress> ret = null;
        IpInfoContainer e = (IpInfoContainer) this.ipInfoMap.get(nackey);
        // Returns null for a missing key, null list or an index at or past the end: with three
        // addresses, index 3 gives null; a hit refreshes lastAccessTime, which protects the entry
        // from trimming.
        if (!(e == null || e.ipAddresses == null || e.ipAddresses.size() <= index)) {
            e.lastAccessTime = System.currentTimeMillis();
            ret = Pair.create(Long.valueOf(e.areaCode), (IPDataAddress) e.ipAddresses.get(index));
        }
        return ret;
    }

    public boolean expireIpList(String nackey) {
        boolean ret = false;
        // Returns false if no IP data was ever stored, since ipInfoMap is still
        // null.
        if (this.ipInfoMap == null) {
            return ret;
        }
        IpInfoContainer ipInfo = (IpInfoContainer) this.ipInfoMap.get(nackey);
        // Expiry is in seconds against server milliseconds divided by 1000: expiry 1000 with
        // server time 1,000,500 ms gives 1000, not expired; at 1,001,000 ms it is. Only the
        // address list is cleared; the container stays in the map.
        if (ipInfo != null && ipInfo.expirationTime != 0 && ipInfo.expirationTime < NACUtils.getServerTime() / 1000) {
            ipInfo.ipAddresses = null;
            ret = true;
        }
        return ret;
    }

    public IPDataAddress getAdvAddress(int index) {
        // Null when the array is absent or the index is past its end.
        return (this.advIpDatas == null || this.advIpDatas.length <= index) ? null : this.advIpDatas[index];
    }

    public int getIpCount(String nackey) {
        int ret = 0;
        if (this.ipInfoMap == null) {
            return 0;
        }
        IpInfoContainer e = this.ipInfoMap.get(nackey);
        if (!(e == null || e.ipAddresses == null)) {
            ret = e.ipAddresses.size();
        }
        return ret;
    }

    public List<IpInfoContainer> listIpInfos() {
        List<IpInfoContainer> list = null;
        // Returns null rather than an empty list when nothing is stored; the result is a separate
        // list, so callers can sort it without touching the map.
        if (this.ipInfoMap != null && this.ipInfoMap.size() > 0) {
            list = new ArrayList(this.ipInfoMap.size());
            for (Map.Entry<String, IpInfoContainer> entry : this.ipInfoMap.entrySet()) {
                list.add((IpInfoContainer) entry.getValue());
            }
        }
        return list;
    }

    @Override
    public String toString() {
        // Reports only the sizes of the two pools, not their contents.
        return "Parameter{mEngineType=" + this.engineType + ", mDomainString='" + this.domainString + '\'' + ", mDomainPort=" + this.domainPort + ", mDomainFile='" + this.domainFile + '\'' + ", iplist size=" + (this.ipInfoMap != null ? this.ipInfoMap.size() : 0) + ", advIpDatas size=" + (this.advIpDatas != null ? this.advIpDatas.length : 0) + '}';
    }
}
