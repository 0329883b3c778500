/*
 * Carries automatic download settings as a JCE struct of sixteen fields on tags 0 to 15, read and
 * written in the same order. Tags 0 to 5 are required when decoding and the rest are optional; the
 * two maps and two strings are left out of the encoding when null. Both maps are keyed by Integer,
 * and static single-entry maps tell readFrom their key and value types.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 自动下载配置信息
 */
public final class AutoDownloadCfg extends JceStruct {
    static Map<Integer, AutoDownloadPolicy> defaultPolicyMap;
    static Map<Integer, AutoDownloadItemCfg> defaultItemCfgMap;

    // 是否启用自动下载
    public int enableAuto = 0;
    // 是否仅在WiFi下自动下载
    public int wifiOnly = 0;
    // 最大并发下载数
    public int maxConcurrent = 0;
    // 最低电量
    public int minBattery = 0;
    // 允许自动下载的开始时间(小时)
    public int startHour = 0;
    // 允许自动下载的结束时间(小时)
    public int endHour = 0;
    // 下载策略
    public Map<Integer, AutoDownloadPolicy> policies = null;
    // 下载失败重试次数
    public int retryCount = 0;
    // 重试间隔
    public int retryInterval = 0;
    // 下载超时时间(秒)
    public int timeoutSec = 0;
    // 配置版本号
    public String cfgVersion = "";
    // 配置地址
    public String cfgUrl = "";
    // 配置标志位
    public int cfgFlags = 0;
    // 下载项配置
    public Map<Integer, AutoDownloadItemCfg> itemCfgs = null;
    // 配置有效期TTL(秒)
    public int ttlSec = 0;
    // 日志上报级别
    public int reportLevel = 0;

    static {
        // Each template map holds one entry, key 0 with a fresh value object. The JCE reader takes
        // the key and value types for tags 6 and 13 from that entry.
        defaultPolicyMap = new HashMap<Integer, AutoDownloadPolicy>();
        defaultPolicyMap.put(0, new AutoDownloadPolicy());
        defaultItemCfgMap = new HashMap<Integer, AutoDownloadItemCfg>();
        defaultItemCfgMap.put(0, new AutoDownloadItemCfg());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.enableAuto, 0);
        _os.write(this.wifiOnly, 1);
        _os.write(this.maxConcurrent, 2);
        _os.write(this.minBattery, 3);
        _os.write(this.startHour, 4);
        _os.write(this.endHour, 5);
        // A null map is skipped, so tag 6 is absent from the stream.
        if (this.policies != null) {
            _os.write(this.policies, 6);
        }
        _os.write(this.retryCount, 7);
        _os.write(this.retryInterval, 8);
        _os.write(this.timeoutSec, 9);
        if (this.cfgVersion != null) {
            _os.write(this.cfgVersion, 10);
        }
        if (this.cfgUrl != null) {
            _os.write(this.cfgUrl, 11);
        }
        _os.write(this.cfgFlags, 12);
        if (this.itemCfgs != null) {
            _os.write(this.itemCfgs, 13);
        }
        _os.write(this.ttlSec, 14);
        _os.write(this.reportLevel, 15);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags 0 to 5 are required. A stream missing any of them makes the decode fail rather than
        // keep the current values.
        this.enableAuto = _is.read(this.enableAuto, 0, true);
        this.wifiOnly = _is.read(this.wifiOnly, 1, true);
        this.maxConcurrent = _is.read(this.maxConcurrent, 2, true);
        this.minBattery = _is.read(this.minBattery, 3, true);
        this.startHour = _is.read(this.startHour, 4, true);
        this.endHour = _is.read(this.endHour, 5, true);
        // The unchecked cast relies on the template map having Integer keys and AutoDownloadPolicy
        // values, which decide what the reader builds.
        this.policies = (Map<Integer, AutoDownloadPolicy>) _is.read(defaultPolicyMap, 6, false);
        this.retryCount = _is.read(this.retryCount, 7, false);
        this.retryInterval = _is.read(this.retryInterval, 8, false);
        this.timeoutSec = _is.read(this.timeoutSec, 9, false);
        this.cfgVersion = _is.readString(10, false);
        this.cfgUrl = _is.readString(11, false);
        this.cfgFlags = _is.read(this.cfgFlags, 12, false);
        this.itemCfgs = (Map<Integer, AutoDownloadItemCfg>) _is.read(defaultItemCfgMap, 13, false);
        this.ttlSec = _is.read(this.ttlSec, 14, false);
        this.reportLevel = _is.read(this.reportLevel, 15, false);
    }
}
