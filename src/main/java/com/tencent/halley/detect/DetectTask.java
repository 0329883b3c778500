/*
 * Describes one download to probe: its URL, expected file size, the ranges whose MD5 should be
 * checked, and how many times to repeat the probe. fromConfig turns a scheduler DetectConfig into
 * a task and returns null on unusable input. The executor then reads detectCount and
 * getDetectTimes to decide when the task is finished.
 */
package com.tencent.halley.detect;

import android.text.TextUtils;

import com.tencent.halley.scheduler.detect.DetectConfig;
import com.tencent.halley.scheduler.detect.DetectRangeConfig;

import java.util.ArrayList;
import java.util.List;

public class DetectTask {
    private int detectTimes = 1;
    /**
     * Number of probe runs already made; the executor increments it after each run, even one that
     * threw.
     */
    public int detectCount = 0;

    public String url;
    public long size;
    public List<DetectRange> ranges;

    public DetectTask(String url, long size, List<DetectRange> ranges, int detectTimes) {
        this.url = url;
        this.size = size;
        // A null or empty list leaves ranges null, so readers must check for null and not just for
        // size.
        if(ranges!=null && ranges.size()>0) {
            this.ranges = new ArrayList<DetectRange>();
            this.ranges.addAll(ranges);
        }
        // Clamps the repeat count into 1..10: 0 or a negative value becomes 1, and 15 becomes 10.
        this.detectTimes = Math.max(Math.min(10, detectTimes), 1);
    }

    public static DetectTask fromConfig(DetectConfig config) {
        if(config!=null) {
            if(!TextUtils.isEmpty(config.url) && !TextUtils.isEmpty(config.size)) {
                try {
                    // A non-numeric size throws and is swallowed below, so null is returned; a
                    // size of 0 or less also ends in null.
                    long fileSize = Long.parseLong(config.size);
                    if(fileSize>0) {
                        List<DetectRange> ranges = new ArrayList<DetectRange>();
                        if(config.ranges != null) {
                            for(DetectRangeConfig rangeConfig : config.ranges) {
                                if(rangeConfig!=null) {
                                    // Ranges without an MD5 come back null and are skipped, so the
                                    // task may end up with no ranges.
                                    DetectRange rangeFeature = DetectRange.fromConfig(rangeConfig);
                                    if(rangeFeature != null) {
                                        ranges.add(rangeFeature);
                                    }
                                }
                            }
                        }
                        return new DetectTask(config.url, fileSize, ranges, config.detectTimes);
                    }
                }catch(Exception e) {
                    // ignore
                }
            }
        }

        return null;
    }

    public boolean isValid(){
        return !TextUtils.isEmpty(url) && size>0;
    }

    public int getDetectTimes() {
        return detectTimes;
    }

    @Override
    public String toString() {
        return  "url:" + url + ",size:" + size + ",detectCount:" + detectCount + ",detectTimes:" + detectTimes;
    }
}
