/*
 * Decides whether booked downloads may proceed, using a free-space test plus caps on last-week and
 * today counts. loadConfig copies the space margin and both caps out of the policy's download
 * config once, in the constructor. Booking sizes and items are read fresh from WiseDownloadQuery
 * on every call, so results follow the current booking list. checkAll writes OK and then runs
 * space before quota, so the stored code names the first check that failed.
 */
package com.tencent.huanji.module.wisedownload.condition;

import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.module.wisedownload.BookingDownloadFilter;
import com.tencent.huanji.module.wisedownload.WiseDownloadPolicy;
import com.tencent.huanji.module.wisedownload.WiseDownloadQuery;
import com.tencent.huanji.protocol.jce.AutoDownloadCfg;
import com.tencent.huanji.protocol.jce.AutoDownloadItemCfg;
import com.tencent.huanji.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class DailyCountCondition extends ThresholdCondition {
    /**
     * Weekly cap: checkDailyQuota fails once this many booked items fall within the last week.
     */
    public int maxCount;
    /**
     * Daily cap, applied to those weekly items: fails once this many of them are dated today.
     */
    public int minCount;
    /**
     * Free-space margin in megabytes, kept on top of the booked download size.
     */
    public int spaceMb;

    public DailyCountCondition(WiseDownloadPolicy policy) {
        loadConfig(policy);
    }

    @Override
    public void loadConfig(WiseDownloadPolicy policy) {
        if (policy != null) {
            AutoDownloadCfg downloadConfig = policy.getDownloadConfig();
            if (downloadConfig != null) {
                // The margin comes from the config's maxConcurrent field. All three fields stay 0
                // when the policy, the config or the item entry is missing.
                this.spaceMb = downloadConfig.maxConcurrent;
                if (downloadConfig.itemCfgs != null) {
                    // Entry 3 of itemCfgs holds the counts: downloadMode becomes the daily cap and
                    // policyType the weekly cap.
                    AutoDownloadItemCfg mbConfig = downloadConfig.itemCfgs.get(3);
                    if (mbConfig != null) {
                        this.minCount = mbConfig.downloadMode;
                        this.maxCount = mbConfig.policyType;
                    }
                }
            }
        }
    }

    @Override
    public boolean checkAll() {
        // OK is set first, so a passing run leaves OK. Each failing check overwrites it, and &&
        // stops at the first failure.
        setResult(CONDITION_RESULT_CODE.OK);
        return checkSpace() && checkDailyQuota();
    }

    public boolean checkSpace() {
        boolean space = false;
        long bookingTotalSize = WiseDownloadQuery.getBookingDownloadSize();
        // A total of 0 is treated as nothing booked and is reported as FAIL_OTHER_NO_APP instead
        // of being checked for space.
        if (bookingTotalSize == 0) {
            setResult(CONDITION_RESULT_CODE.FAIL_OTHER_NO_APP);
        } else {
            // The long literal 1048576L promotes the product to long, so it cannot overflow int.
            // Example: spaceMb 200 and 50,000,000 booked bytes ask hasSpaceFor for 209,715,200 +
            // 50,000,000 = 259,715,200 bytes.
            space = hasSpaceFor((this.spaceMb * 1048576L) + bookingTotalSize);
            if (!space) {
                setResult(CONDITION_RESULT_CODE.FAIL_OTHER_SPACE);
            }
        }
        return space;
    }

    public boolean checkDailyQuota() {
        boolean z = true;
        List<DownloadTask> bookingDownloads = WiseDownloadQuery.getBookingDownloadItems();
        List<DownloadTask> downloadsThisWeek = new ArrayList();
        List<DownloadTask> downloadsToday = new ArrayList();
        boolean maxWeekCount = false;
        if (bookingDownloads == null || bookingDownloads.isEmpty()) {
            // With nothing downloaded yet, pass only if some limit is configured
            if (this.minCount <= 0 && this.maxCount <= 0) {
                z = false;
            }
            if (!z) {
                setResult(CONDITION_RESULT_CODE.FAIL_OTHER_MAX_COUNT_NOT_SPECIFIED);
            }
            // Returns before any counting, so an empty list never produces the week or day failure
            // codes.
            return z;
        }
        for (DownloadTask item : bookingDownloads) {
            if (item != null) {
                if (DateUtil.isWithinLastWeek(item.timestamp)) {
                    downloadsThisWeek.add(item);
                }
            }
        }
        // The week check runs first and returns early. With maxCount 0 (no config), any non-empty
        // list fails here because 0 >= 0.
        if (downloadsThisWeek.size() >= this.maxCount) {
            setResult(CONDITION_RESULT_CODE.FAIL_OTHER_WEEK);
            return false;
        }
        // Today's items are taken only from the weekly subset built above.
        for (DownloadTask downloadTask : downloadsThisWeek) {
            if (downloadTask != null) {
                if (DateUtil.isToday(downloadTask.timestamp)) {
                    downloadsToday.add(downloadTask);
                }
            }
        }
        // Example: minCount 2, maxCount 5, three items this week with two of them today. The week
        // check passes (3 < 5) and the day check fails (2 >= 2) with FAIL_OTHER_DAY.
        if (downloadsToday.size() >= this.minCount) {
            setResult(CONDITION_RESULT_CODE.FAIL_OTHER_DAY);
        } else {
            maxWeekCount = true;
        }
        return maxWeekCount;
    }

    /**
     * Unlike checkSpace, an empty booking total passes here and no result code is written.
     */
    public boolean checkSpaceForNext() {
        boolean space = true;
        long bookingTotalSize = WiseDownloadQuery.getBookingDownloadSize();
        return bookingTotalSize != 0 ? hasSpaceFor((this.spaceMb * 1048576L) + bookingTotalSize) : space;
    }

    public boolean hasApp() {
        return WiseDownloadQuery.getBookingDownloadSize() != 0;
    }

    public int getMinCount() {
        return this.minCount;
    }

    /**
     * Counts booked items dated today across the whole list, not just last week's. Returns 0 when
     * the list is null or empty.
     */
    public int countDayTasks() {
        int dayCount = 0;
        List<DownloadTask> bookingDownloads = WiseDownloadQuery.getBookingDownloadItems();
        List<DownloadTask> downloadsToday = new ArrayList();
        if (!(bookingDownloads == null || bookingDownloads.isEmpty())) {
            for (DownloadTask item : bookingDownloads) {
                if (item != null) {
                    if (DateUtil.isToday(item.timestamp)) {
                        downloadsToday.add(item);
                    }
                }
            }
            dayCount = downloadsToday.size();
        }
        return dayCount;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    /**
     * Draws on BookingDownloadFilter instead of WiseDownloadQuery and counts entries dated within
     * the last week, skipping nulls.
     */
    public int countPendingTasks() {
        int count = 0;
        List<DownloadTask> pendingDownloads = BookingDownloadFilter.getBookingDownloads(true, true);
        if (!(pendingDownloads == null || pendingDownloads.isEmpty())) {
            for (DownloadTask item : pendingDownloads) {
                if (item != null) {
                    if (DateUtil.isWithinLastWeek(item.timestamp)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }
}
