/*
 * Decides whether new downloads may start, from free space and two counts: items since a look-back
 * start and items from the last week. loadConfig reads the margin, both limits and the look-back
 * days from the download config and fixes startTime at that moment. The window therefore does not
 * move until loadConfig runs again. checkAll sets OK, then runs the space check before the counts,
 * recording the first failure. The count helpers reuse the list from NewDownloadFilter.
 */
package com.tencent.huanji.module.wisedownload.condition;

import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.module.wisedownload.NewDownloadFilter;
import com.tencent.huanji.module.wisedownload.WiseDownloadPolicy;
import com.tencent.huanji.module.wisedownload.WiseDownloadQuery;
import com.tencent.huanji.protocol.jce.AutoDownloadCfg;
import com.tencent.huanji.utils.ApkUtils;
import com.tencent.huanji.utils.DateUtil;

import java.util.Calendar;
import java.util.List;

public class TimeRangeCondition extends ThresholdCondition {
    public int dayLimit;
    public long startTime;
    public int weekLimit;

    public int spaceMb;
    public int daysBack;

    public TimeRangeCondition(WiseDownloadPolicy policy) {
        loadConfig(policy);
    }

    @Override
    public void loadConfig(WiseDownloadPolicy policy) {
        if (policy != null) {
            AutoDownloadCfg downloadConfig = policy.getDownloadConfig();
            if (downloadConfig != null) {
                this.spaceMb = downloadConfig.maxConcurrent;
                // daysBack must be assigned before computeStartTime runs, because that method
                // reads it.
                this.dayLimit = downloadConfig.retryCount;
                this.weekLimit = downloadConfig.retryInterval;
                this.daysBack = downloadConfig.timeoutSec;
                this.startTime = computeStartTime();
            }
        }
    }

    @Override
    public boolean checkAll() {
        setResult(CONDITION_RESULT_CODE.OK);
        return checkSpace() && checkDailyCounts();
    }

    public boolean checkSpace() {
        boolean space = false;
        long newTotalSize = WiseDownloadQuery.getNewDownloadSize();
        // A zero total new-download size fails as FAIL_OTHER_NO_APP.
        if (newTotalSize == 0) {
            setResult(CONDITION_RESULT_CODE.FAIL_OTHER_NO_APP);
        } else {
            space = hasSpaceFor((this.spaceMb * 1048576L) + newTotalSize);
            if (!space) {
                setResult(CONDITION_RESULT_CODE.FAIL_OTHER_SPACE);
            }
        }
        return space;
    }

    public boolean checkDailyCounts() {
        int weeklyCount;
        int dailyCount = 0;
        List<DownloadTask> newDownloads = NewDownloadFilter.getNewDownloads(true, true);
        if (newDownloads == null || newDownloads.isEmpty()) {
            weeklyCount = 0;
        } else {
            weeklyCount = 0;
            for (DownloadTask item : newDownloads) {
                if (item != null) {
                    // An item counts toward the daily figure only if it is at or after startTime
                    // and getApkFileInfo finds no file info for it. The weekly figure ignores the
                    // file check.
                    if (item.timestamp >= this.startTime && ApkUtils.getApkFileInfo(item.packageName, item.filePath) == null) {
                        dailyCount++;
                    }
                    if (DateUtil.isWithinLastWeek(item.timestamp)) {
                        weeklyCount++;
                    }
                }
            }
        }
        // The daily code wins when both limits are hit. Example: dayLimit 3, weekLimit 10, three
        // daily and four weekly items give FAIL_OTHER_PHONE and false. With both limits 0 from a
        // missing config, 0 >= 0 fails every time.
        if (dailyCount >= this.dayLimit) {
            setResult(CONDITION_RESULT_CODE.FAIL_OTHER_PHONE);
        } else if (weeklyCount >= this.weekLimit) {
            setResult(CONDITION_RESULT_CODE.FAIL_OTHER_WEEK);
        }
        return dailyCount < this.dayLimit && weeklyCount < this.weekLimit;
    }

    // Start of the look-back period, daysBack days before now
    public long computeStartTime() {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // Field 6 is Calendar.DAY_OF_YEAR. The lenient calendar rolls a zero or negative day into
        // the previous year, and the time of day is kept. Example: daysBack 3 at 14:00 on day 10
        // gives 14:00 on day 7.
        calendar.set(6, calendar.get(6) - this.daysBack);
        return calendar.getTimeInMillis();
    }

    public boolean hasSpaceAfter() {
        long newTotalSize = WiseDownloadQuery.getNewDownloadSize();
        // Returns true when nothing is pending and writes no result code.
        return newTotalSize != 0 ? hasSpaceFor((this.spaceMb * 1048576L) + newTotalSize) : true;
    }

    public boolean hasApp() {
        return WiseDownloadQuery.getNewDownloadSize() != 0;
    }

    public int getDayLimit() {
        return this.dayLimit;
    }

    /**
     * Applies the same daily rule as checkDailyCounts but only counts, without comparing to any
     * limit.
     */
    public int countDayTasks() {
        int dailyCount = 0;
        List<DownloadTask> newDownloads = NewDownloadFilter.getNewDownloads(true, true);
        if (!(newDownloads == null || newDownloads.isEmpty())) {
            for (DownloadTask item : newDownloads) {
                if (item != null && item.timestamp >= this.startTime) {
                    if (ApkUtils.getApkFileInfo(item.packageName, item.filePath) == null) {
                        dailyCount++;
                    }
                }
            }
        }
        return dailyCount;
    }

    public int getWeekLimit() {
        return this.weekLimit;
    }

    /**
     * Counts last-week items regardless of startTime or whether a file is present.
     */
    public int countWeekTasks() {
        int weeklyCount = 0;
        List<DownloadTask> newDownloads = NewDownloadFilter.getNewDownloads(true, true);
        if (!(newDownloads == null || newDownloads.isEmpty())) {
            for (DownloadTask item : newDownloads) {
                if (item != null) {
                    if (DateUtil.isWithinLastWeek(item.timestamp)) {
                        weeklyCount++;
                    }
                }
            }
        }
        return weeklyCount;
    }
}
