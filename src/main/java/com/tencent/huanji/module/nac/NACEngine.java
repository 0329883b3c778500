/*
 * Chooses which address a request should use and steps through fallbacks after failures. It starts
 * in domain mode; each failure accepted by retryOnFailure moves from domain to the advertised IPs,
 * through each of them, then to the server's IP list for the current network, through each of
 * those, and back to domain. The current network type is the key into the cached lists, and a
 * network change or a fresh list from updateIpData jumps straight to IP-list mode. Every mode
 * switch resets the index to 0 and restamps modeStartTime.
 */
package com.tencent.huanji.module.nac;

import android.util.Pair;

import com.tencent.huanji.protocol.jce.IPData;
import com.tencent.huanji.protocol.jce.IPDataAddress;

public class NACEngine {
    /** How the engine reaches the server: by domain name, by the server's IP list, or by advertised IPs. */
    public enum NACEMode {
        NACMODE_DOMAIN, NACMODE_IPLIST, NACMODE_ADV
    }

    /**
     * Position within the current mode's address list; reset to 0 on every switch.
     */
    protected int listIndex;
    /**
     * Network key seen by the previous getNacResult, used to detect network changes.
     */
    protected String lastNacKey = null;
    protected NACDomainParameter parameter;
    protected NACEngine.NACEMode mode;
    /**
     * Time of the last mode switch; retryOnFailure acts only on failures stamped strictly later
     * than this.
     */
    protected long modeStartTime;

    public NACEngine(NACDomainParameter parameter) {
        this.parameter = parameter;
        this.mode = NACEngine.NACEMode.NACMODE_DOMAIN;
        this.modeStartTime = System.currentTimeMillis();
        this.listIndex = 0;
    }

    public synchronized void updateIpData(String nackey, IPData ipData, long areaCode) {
        // Null data changes nothing. An empty list drops the cached entry and falls back to
        // domain; a non-empty one replaces the entry and starts at its first address. switchMode
        // checks the current network's key, so data stored under another key ends in domain mode.
        if (ipData != null) {
            if (ipData.addresses == null || ipData.addresses.isEmpty()) {
                this.parameter.removeIpInfo(nackey);
                switchMode(NACEngine.NACEMode.NACMODE_DOMAIN);
            } else {
                this.parameter.removeIpInfo(nackey);
                this.parameter.putIpData(nackey, areaCode, ipData);
                this.listIndex = 0;
                switchMode(NACEngine.NACEMode.NACMODE_IPLIST);
            }
        }
    }

    public void checkIpListExpiry(String nackey) {
        // Drops the cached list once it has expired and falls back to domain mode.
        if (this.mode == NACEngine.NACEMode.NACMODE_IPLIST && this.parameter.expireIpList(nackey)) {
            switchMode(NACEngine.NACEMode.NACMODE_DOMAIN);
        }
    }

    public synchronized NACResult getNacResult() {
        long areaCode;
        IPDataAddress ret;
        String nackey = NACUtils.getNetworkType();
        // A changed, non-null key tries the list cached for the new network, falling to domain if
        // there is none; since lastNacKey starts null, the first call with a key also takes this
        // path.
        if (!(nackey == null || nackey.equals(this.lastNacKey))) {
            switchMode(NACEngine.NACEMode.NACMODE_IPLIST);
        }
        this.lastNacKey = nackey;
        // Expiry is checked after the switch, so a stale list for the new network is dropped
        // before an address is taken from it.
        checkIpListExpiry(nackey);
        ret = null;
        areaCode = 0;
        switch (this.mode) {
            case NACMODE_IPLIST:
                // A null pair (list gone or index out of range) yields a result with a null
                // address and area code 0; the domain fields are carried in every mode.
                Pair<Long, IPDataAddress> pair = this.parameter.getIpPairAt(nackey, this.listIndex);
                if (pair != null) {
                    ret = (IPDataAddress) pair.second;
                    areaCode = ((Long) pair.first).longValue();
                }
                return new NACResult(ret, this.mode, this.parameter.domainString, this.parameter.domainPort, this.parameter.domainFile, areaCode);
            case NACMODE_ADV:
                ret = this.parameter.getAdvAddress(this.listIndex);
                return new NACResult(ret, this.mode, this.parameter.domainString, this.parameter.domainPort, this.parameter.domainFile, areaCode);
            default:
                return new NACResult(ret, this.mode, this.parameter.domainString, this.parameter.domainPort, this.parameter.domainFile, areaCode);
        }
    }

    /**
     * Only failures of requests started after the current mode began advance the engine, so
     * several late failures from an earlier mode cannot each skip an address. Example: mode
     * switched at 1000; a failure stamped 900 or 1000 is ignored, one stamped 1200 advances.
     */
    public synchronized void retryOnFailure(boolean success, long modeStartTime) {
        if (!success) {
            if (modeStartTime > this.modeStartTime) {
                advance();
            }
        }
    }

    /**
     * Advertised mode with an empty array becomes domain, and IP-list mode with no usable list for
     * the current network becomes domain. Index and start time are reset even when the mode does
     * not change.
     */
    public void switchMode(NACEngine.NACEMode nm) {
        String nackey = NACUtils.getNetworkType();
        switch (nm) {
            case NACMODE_ADV:
                if (this.parameter.isAdvListEmpty(nackey)) {
                    this.mode = NACEngine.NACEMode.NACMODE_DOMAIN;
                    break;
                }
                this.mode = NACEngine.NACEMode.NACMODE_ADV;
                break;
            case NACMODE_IPLIST:
                if (this.parameter.isIpListEmpty(nackey)) {
                    switchMode(NACEngine.NACEMode.NACMODE_DOMAIN);
                    break;
                }
                this.mode = NACEngine.NACEMode.NACMODE_IPLIST;
                break;
            case NACMODE_DOMAIN:
                this.mode = NACEngine.NACEMode.NACMODE_DOMAIN;
                break;
        }
        this.listIndex = 0;
        this.modeStartTime = System.currentTimeMillis();
    }

    public void advance() {
        String nackey = NACUtils.getNetworkType();
        // Example: with three listed addresses, indexes 0, 1 and 2 are tried; a failure at index 2
        // (count - 1) switches to the next mode. A count of 0 switches at once.
        switch (this.mode) {
            case NACMODE_IPLIST:
                int count = this.parameter.getIpCount(nackey);
                if (this.listIndex < count - 1) {
                    this.listIndex++;
                    return;
                } else {
                    switchMode(NACEngine.NACEMode.NACMODE_DOMAIN);
                    return;
                }
            case NACMODE_ADV:
                count = this.parameter.getAdvCount();
                if (this.listIndex < count - 1) {
                    this.listIndex++;
                    return;
                } else {
                    switchMode(NACEngine.NACEMode.NACMODE_IPLIST);
                    return;
                }
            case NACMODE_DOMAIN:
                switchMode(NACEngine.NACEMode.NACMODE_ADV);
                return;
            default:
                return;
        }
    }

    public short getEngineType() {
        return this.parameter.engineType;
    }

    @Override
    public String toString() {
        return "nac mode:" + this.mode + ",nackey:" + NACUtils.getNetworkType() + ",mode list index:" + this.listIndex + ",nac paramter:" + this.parameter + "," + super.toString();
    }
}
