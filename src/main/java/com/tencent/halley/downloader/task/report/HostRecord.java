/*
 * Holds one time, count and host triple and renders it as "time,count,host"; the host is encoded
 * once here at construction, so serialize only concatenates.
 */
package com.tencent.halley.downloader.task.report;

import android.text.TextUtils;

import com.tencent.halley.downloader.utils.UrlUtils;

/**
 * 单项主机下载服务记录
 */
public class HostRecord {
    private long time;
    private int count;
    private String host;

    /**
     * 构造函数
     */
    public HostRecord(long time, int count, String host) {
        this.time = time;
        this.count = count;
        // A null or empty host becomes "", e.g. HostRecord(5, 2, null) serializes as "5,2,".
        if (TextUtils.isEmpty(host)) {
            host = "";
        } else {
            host = UrlUtils.encode(host);
        }
        this.host = host;
    }

    /**
     * 序列化
     */
    public String serialize() {
        return time + "," + count + "," + host;
    }
}
