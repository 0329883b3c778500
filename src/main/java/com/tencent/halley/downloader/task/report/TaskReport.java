/*
 * Summarizes one download task and keeps up to 20 ConnectionReports. toString gives only the
 * summary and serializeItems the per-connection lines, so callers build the two strings
 * separately.
 */
package com.tencent.halley.downloader.task.report;

import java.util.ArrayList;
import java.util.List;

/**
 * task报告
 */
public class TaskReport {
    public boolean success;
    public long startTime;
    public long endTime;
    public int retryCount = 0;//重试次数
    List<ConnectionReport> items = new ArrayList<ConnectionReport>();

    /**
     * 获取序列化的items
     */
    public String serializeItems() {
        StringBuilder items2 = new StringBuilder();
        for (ConnectionReport i : items) {
            // Appending the object uses ConnectionReport.toString; each line ends with ";".
            items2.append(i);
            items2.append(";");
        }
        return items2.toString();
    }

    /**
     * 添加item
     */
    public void addItem(ConnectionReport item) {
        // Connections past the 20th are not recorded.
        if (this.items.size() < 20) {
            this.items.add(item);
        }
    }

    /**
     * 序列化
     */
    @Override
    public String toString() {
        StringBuilder tReport = new StringBuilder();
        // Success is written as 0 and failure as 1, the reverse of ConnectionReport.flag; a
        // success from 100 to 250 with 2 retries gives "0,100,250,2;".
        tReport.append("" + (success ? 0 : 1)).append(",");
        tReport.append(startTime).append(",");
        tReport.append(endTime).append(",");
        tReport.append(retryCount).append(";");
        return tReport.toString();
    }

}
