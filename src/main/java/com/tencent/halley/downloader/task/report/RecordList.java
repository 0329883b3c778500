/*
 * Collects at most 20 HostRecords, guarded by a lock on the list, and joins their serialized
 * forms, each followed by ";".
 */
package com.tencent.halley.downloader.task.report;

import java.util.ArrayList;
import java.util.List;

/**
 * 单项主机下载服务收集器
 */
public class RecordList {
    private List<HostRecord> records = new ArrayList<HostRecord>();

    /**
     * 序列化
     */
    public String serialize() {
        synchronized (records) {
            // An empty list gives ""; two records give "a;b;", always with a trailing semicolon.
            if (records.size() == 0) {
                return "";
            }
            StringBuilder tReport = new StringBuilder();
            for (HostRecord t : records) {
                tReport.append(t.serialize());
                tReport.append(";");
            }
            return tReport.toString();
        }
    }

    /**
     * 增加主机下载记录
     */
    public void add(HostRecord item) {
        synchronized (records) {
            // Records past the 20th are dropped; earlier ones are never replaced.
            if (records.size() < 20) {
                records.add(item);
            }
        }
    }

}
