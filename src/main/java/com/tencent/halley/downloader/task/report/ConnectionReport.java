/*
 * Records what happened on one connection attempt and flattens it into one comma-separated line.
 * The constructor takes the attempt index and the id and type of the DownloadUrl being tried,
 * callers fill the public fields, and toString produces the line that TaskReport joins with
 * semicolons.
 */
package com.tencent.halley.downloader.task.report;

import com.tencent.halley.downloader.task.url.DownloadUrl;
import com.tencent.halley.downloader.utils.UrlUtils;

/**
 * 一次连接的上报
 */
public class ConnectionReport {

    public int index;
    public long sendBytes;//发送字节数
    public long recvBytes;//收到字节数
    public int errorCode;
    public String ip = "";
    public String referer = "";
    public String userAgent = "";
    /**
     * -1 here, as in statusCode and netType, keeps "not measured" apart from a real zero.
     */
    public long connectTime = -1;
    public String cookie = "";
    public String responseCode = "";
    public String requestHeaders = "";
    public String dnsResult = "";
    public String responseHeaders = "";
    public int statusCode = -1;
    private int urlId;
    private int urlType;
    public int netType = -1;
    public String sourceInfo = "";
    public boolean flag;
    public long duration;
    public String remark = "";
    public String tag = "";

    /**
     * 构造
     */
    public ConnectionReport(int index, DownloadUrl urlItem) {
        this.index = index;
        this.urlId = urlItem.index;
        // Stores the enum ordinal, so the reported value depends on declaration order in
        // DownloadUrlType; reordering that enum changes every report.
        this.urlType = urlItem.type.ordinal();
    }

    /**
     * 序列化
     */
    @Override
    public String toString() {
        StringBuilder item = new StringBuilder();
        item.append(index);
        item.append(",").append(urlId);
        item.append(",").append(urlType);
        // The append order is the column layout (index, url id, url type, flag as 1 or 0, then
        // measurements), so inserting or moving a field shifts every later column for whatever
        // parses the line.
        item.append(",").append((flag ? 1 : 0));
        // Free-text fields are encoded so embedded commas or semicolons cannot break the field
        // layout; responseCode, remark and tag are appended raw.
        item.append(",").append(UrlUtils.encode(ip));
        item.append(",").append(sendBytes);
        item.append(",").append(recvBytes);
        item.append(",").append(errorCode);
        item.append(",").append(UrlUtils.encode(referer));
        item.append(",").append(UrlUtils.encode(userAgent));
        item.append(",").append(connectTime);
        item.append(",").append(UrlUtils.encode(cookie));
        item.append(",").append(responseCode);
        // Headers are bracketed before encoding, so an empty header string still yields an encoded
        // "[]" rather than an empty column.
        item.append(",").append(UrlUtils.encode("[" + requestHeaders + "]"));
        item.append(",").append(UrlUtils.encode(dnsResult));
        item.append(",").append(UrlUtils.encode("[" + responseHeaders + "]"));
        item.append(",").append(statusCode);
        item.append(",").append(netType);
        item.append(",").append(UrlUtils.encode(sourceInfo));
        item.append(",").append(duration);
        item.append(",").append(remark);
        item.append(",").append(tag);
        return item.toString();
    }

}
