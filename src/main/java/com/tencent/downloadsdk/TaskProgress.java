package com.tencent.downloadsdk;

import android.text.TextUtils;

import com.tencent.downloadsdk.storage.SegmentDao;
import com.tencent.halley.downloader.task.i;
import com.tencent.halley.downloader.task.c.a;

import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the stored segments of one task; with an empty task id no dao is created and segments
 * stays null.
 */
public class TaskProgress {

    private long totalSegmentLength = 0;

    public ArrayList<SegmentInfo> segments;

    private SegmentDao segmentDao;

    private String taskId;

    public TaskProgress(String taskId, long totalLength) {
        this.taskId = taskId;
        // An empty id leaves segmentDao and segments null, so clearSegments returns early and
        // saveProgress would fail on the loop.
        if (TextUtils.isEmpty(this.taskId))
            return;

        segmentDao = new SegmentDao();
        segments = segmentDao.querySegments(this.taskId);

        if (segments == null) {
            segments =  new ArrayList<SegmentInfo>();
        }

        // The sum only counts stored rows, so a fresh task keeps totalSegmentLength at zero.
        if(!segments.isEmpty()) {
            for (int index = 0; index < segments.size(); ++index) {
                totalSegmentLength += segments.get(index).totalLength;
            }
            // stored segments no longer match the expected length, discard them
            if (totalLength != totalSegmentLength) {
                segments.clear();
                segmentDao.deleteSegments(this.taskId);
            }
        }
    }

    public void clearSegments() {
        if (null == segmentDao) return;

        segmentDao.deleteSegments(this.taskId);
    }

    public void saveProgress(String filePath, long receivedLength) {
        i downloaderTaskInfo = new i("");
        downloaderTaskInfo.c = receivedLength;
        downloaderTaskInfo.a_3 = totalSegmentLength;

        List<a> segmentList = new ArrayList<a>();
        for (SegmentInfo segmentInfo : segments) {
            // Each segment is passed as start, start plus saved twice, and start plus its total
            // length; with start 1000, saved 200 and total 500 that gives 1000, 1200, 1200, 1500.
            a downloaderSegment = new a(downloaderTaskInfo, segmentInfo.startPos, segmentInfo.startPos + segmentInfo.savedLength, segmentInfo.startPos + segmentInfo.savedLength, segmentInfo.startPos + segmentInfo.totalLength);
            segmentList.add(downloaderSegment);
        }

        // The file is written only when the call on the segment list returns true.
        if (downloaderTaskInfo.a(segmentList)) {
            RandomAccessFile progressRandomFile;
            try {
                progressRandomFile = new RandomAccessFile(filePath,"rw");
                // writeUTF starts at offset 0 of a file opened "rw" and does not truncate it, so
                // bytes from a longer earlier write remain after the new record.
                progressRandomFile.writeUTF(downloaderTaskInfo.b());
                progressRandomFile.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
