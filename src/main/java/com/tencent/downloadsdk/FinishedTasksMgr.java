/*
 * Process-wide in-memory list of completed downloads, filled by DownloadTask.onTaskCompleted and
 * checked by DownloadManager.startTask; every method is synchronized on the single instance.
 */
package com.tencent.downloadsdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FinishedTasksMgr {

    private static FinishedTasksMgr instance =
            new FinishedTasksMgr();
    private List<FinishedTaskRecord> records
            = new ArrayList<FinishedTaskRecord>();

    private FinishedTasksMgr() {
    }

    public static FinishedTasksMgr getInstance() {
        return instance;
    }

    /**
     * Removes at most one record per call: when several match, the last one found is removed.
     */
    public synchronized void removeRecord(int taskType,
            String key) {
        FinishedTaskRecord finishedC = null;
        for (FinishedTaskRecord r : records) {
            if (r.taskType == taskType && r.key.equals(key)) {
                finishedC = r;
            }
        }
        if (finishedC != null) {
            records.remove(finishedC);
        }
    }

    public synchronized void addRecord(int taskType,
            String key, String filePath) {
        records.add(new FinishedTaskRecord(taskType, key, filePath));
    }

    /**
     * True only when a matching record exists and its file is still on disk, judged by the last
     * match; an empty path counts as missing.
     */
    public synchronized boolean hasCompletedFile(int taskType,
            String key) {
        FinishedTaskRecord finishedC = null;
        for (FinishedTaskRecord r : records) {
            if (r.taskType == taskType && r.key.equals(key)) {
                finishedC = r;
            }
        }
        return finishedC != null && new File(finishedC.filePath).exists();
    }
}
