/*
 * Holds one byte range of a file, the closed interval startPos to endPos, plus the MD5 its bytes
 * should have. fromConfig yields null when the config is null or has no MD5.
 */
package com.tencent.halley.detect;

import android.text.TextUtils;

import com.tencent.halley.scheduler.detect.DetectRangeConfig;

public class DetectRange {
    public long startPos = -1;
    public long endPos = -1;
    public String md5;

    public DetectRange(long start, long end, String md5) {
        startPos = start;
        endPos = end;
        this.md5 = md5;
    }

    public static DetectRange fromConfig(DetectRangeConfig rangeConfig) {
        if (rangeConfig != null) {
            if (!TextUtils.isEmpty(rangeConfig.md5)) {
                return new DetectRange(rangeConfig.startPos, rangeConfig.endPos, rangeConfig.md5);
            }
        }

        return null;
    }

    @Override
    public String toString() {
        // Each range ends in a semicolon so several can be joined, e.g. 0,1023;2048,4095;.
        return startPos + "," + endPos + ";";
    }
}
