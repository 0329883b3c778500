/*
 * Loads a download task's stored segments through SegmentDao when constructed and keeps them only
 * if their lengths add up to the expected total length. It can also overwrite a file with a
 * one-line snapshot of the received byte count and each segment's start, current and end
 * positions. A non-empty task id is required for the segment list and the DAO to be set.
 * clearSegments deletes the stored rows but leaves the in-memory list and its total untouched.
 */
package com.tencent.downloadsdk;

import android.text.TextUtils;

import com.tencent.downloadsdk.storage.SegmentDao;
import com.tencent.halley.downloader.task.range.ByteRange;

import java.io.RandomAccessFile;
import java.util.ArrayList;

public class TaskProgress {

    /**
     * Sum of the loaded segments' totalLength values; it stays 0 when nothing was stored or the
     * stored rows were discarded, and it is the total that saveProgress writes.
     */
    private long totalSegmentLength = 0;

    public ArrayList<SegmentInfo> segments;

    private SegmentDao segmentDao;

    private String taskId;

    public TaskProgress(String taskId, long totalLength) {
        this.taskId = taskId;
        // With an empty task id the constructor stops here, so segments and segmentDao stay null.
        if (TextUtils.isEmpty(this.taskId))
            return;

        segmentDao = new SegmentDao();
        segments = segmentDao.querySegments(this.taskId);

        if (segments == null) {
            segments =  new ArrayList<SegmentInfo>();
        }

        if(!segments.isEmpty()) {
            for (int index = 0; index < segments.size(); ++index) {
                // For example, stored lengths of 300 and 700 add up to 1000; if the expected total
                // is 1200, both rows are cleared from memory and from storage.
                totalSegmentLength += segments.get(index).totalLength;
            }
            // stored segments no longer match the expected length, discard them
            if (totalLength != totalSegmentLength) {
                segments.clear();
                totalSegmentLength = 0;
                segmentDao.deleteSegments(this.taskId);
            }
        }
    }

    public void clearSegments() {
        if (null == segmentDao) return;

        segmentDao.deleteSegments(this.taskId);
    }

    /**
     * Writes "received/total:" and each segment as start-current-end; with start 1000, saved 200
     * and total 500 a segment reads 1000-1200-1500.
     */
    public void saveProgress(String filePath, long receivedLength) {
        StringBuilder record = new StringBuilder().append(receivedLength).append('/')
                .append(totalSegmentLength).append(':');
        for (SegmentInfo segmentInfo : segments) {
            ByteRange range = new ByteRange(segmentInfo.startPos, segmentInfo.startPos + segmentInfo.totalLength);
            range.current = segmentInfo.startPos + segmentInfo.savedLength;
            record.append(range).append(',');
        }

        RandomAccessFile progressRandomFile = null;
        try {
            progressRandomFile = new RandomAccessFile(filePath, "rw");
            // Truncating first stops the tail of a longer earlier record from surviving. writeUTF
            // adds a two-byte length prefix, so the encoded record must fit in 65535 bytes.
            progressRandomFile.setLength(0);
            progressRandomFile.writeUTF(record.toString());
        } catch (Exception e) {
            // Failures are only printed, so the caller gets no sign that the snapshot was not
            // written.
            e.printStackTrace();
        } finally {
            if (progressRandomFile != null) {
                try {
                    progressRandomFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
