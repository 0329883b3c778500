package com.tencent.downloadsdk;

/**
 * One stored segment of a task's download (a row of segfiletable).
 */
public class SegmentInfo {
    public String taskId;
    public long segId;
    public String url;
    public long totalLength;
    public long startPos;
    public long savedLength;
    public long lastSavedLength;
}
