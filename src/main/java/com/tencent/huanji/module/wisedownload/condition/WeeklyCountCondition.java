/*
 * Decides whether subscription downloads may proceed, using a free-space test and caps on
 * last-week and today counts. The constructor copies the space margin and both caps from entry 4
 * of the config's itemCfgs. Sizes and items come from WiseDownloadQuery on each call. checkAll
 * writes OK and runs space before quota, so the stored code belongs to the first failure. The
 * pending count draws on SubscriptionDownloadManager instead.
 */
package com.tencent.huanji.module.wisedownload.condition;

import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.module.wisedownload.SubscriptionDownloadManager;
import com.tencent.huanji.module.wisedownload.WiseDownloadPolicy;
import com.tencent.huanji.module.wisedownload.WiseDownloadQuery;
import com.tencent.huanji.protocol.jce.AutoDownloadCfg;
import com.tencent.huanji.protocol.jce.AutoDownloadItemCfg;
import com.tencent.huanji.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class WeeklyCountCondition extends ThresholdCondition {
    /**
     * Cap on subscription items dated within the last week.
     */
    public int maxCount;
    /**
     * Cap on those weekly items dated today.
     */
    public int minCount;
    public int spaceMb;

    public WeeklyCountCondition(WiseDownloadPolicy policy) {
        loadConfig(policy);
    }

    @Override
    public void loadConfig(WiseDownloadPolicy policy) {
        if (policy != null) {
            AutoDownloadCfg downloadConfig = policy.getDownloadConfig();
            if (downloadConfig != null) {
                // Margin in megabytes from maxConcurrent. All three fields stay 0 when the config
                // or the entry is absent.
                this.spaceMb = downloadConfig.maxConcurrent;
                if (downloadConfig.itemCfgs != null) {
                    AutoDownloadItemCfg mbConfig = downloadConfig.itemCfgs.get(4);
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
        setResult(CONDITION_RESULT_CODE.OK);
        return checkSpace() && checkWeeklyQuota();
    }

    public boolean checkSpace() {
        boolean space = false;
        long bookingTotalSize = WiseDownloadQuery.getSubscriptionDownloadSize();
        // A zero total is reported as FAIL_OTHER_NO_APP instead of being checked for space.
        if (bookingTotalSize == 0) {
            setResult(CONDITION_RESULT_CODE.FAIL_OTHER_NO_APP);
        } else {
            // Example: spaceMb 50 and 10,000,000 pending bytes ask hasSpaceFor for 52,428,800 +
            // 10,000,000 = 62,428,800 bytes. The literal 1048576L keeps the product in long.
            space = hasSpaceFor((this.spaceMb * 1048576L) + bookingTotalSize);
            if (!space) {
                setResult(CONDITION_RESULT_CODE.FAIL_OTHER_SPACE);
            }
        }
        return space;
    }

    public boolean checkWeeklyQuota() {
        boolean z = true;
        List<DownloadTask> bookingDownloads = WiseDownloadQuery.getSubscriptionDownloadItems();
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
            // An empty list returns here, so the week and day codes can only come from a non-empty
            // list.
            return z;
        }
        for (DownloadTask item : bookingDownloads) {
            if (item != null) {
                if (DateUtil.isWithinLastWeek(item.timestamp)) {
                    downloadsThisWeek.add(item);
                }
            }
        }
        // Example: maxCount 4 with four items in the last week fails with FAIL_OTHER_WEEK before
        // today's items are examined.
        if (downloadsThisWeek.size() >= this.maxCount) {
            setResult(CONDITION_RESULT_CODE.FAIL_OTHER_WEEK);
            return false;
        }
        for (DownloadTask downloadTask : downloadsThisWeek) {
            if (downloadTask != null) {
                if (DateUtil.isToday(downloadTask.timestamp)) {
                    downloadsToday.add(downloadTask);
                }
            }
        }
        // Example: minCount 1, a weekly count under the cap and one item today fails with
        // FAIL_OTHER_DAY, since 1 >= 1. Zero items today passes.
        if (downloadsToday.size() >= this.minCount) {
            setResult(CONDITION_RESULT_CODE.FAIL_OTHER_DAY);
        } else {
            maxWeekCount = true;
        }
        return maxWeekCount;
    }

    public boolean checkSpaceForNext() {
        boolean space = true;
        long bookingTotalSize = WiseDownloadQuery.getSubscriptionDownloadSize();
        // A zero subscription size counts as a pass, with no result code written.
        return bookingTotalSize != 0 ? hasSpaceFor((this.spaceMb * 1048576L) + bookingTotalSize) : space;
    }

    public boolean hasApp() {
        return WiseDownloadQuery.getSubscriptionDownloadSize() != 0;
    }

    public int getMinCount() {
        return this.minCount;
    }

    /**
     * Counts subscription items whose timestamp is today, over the whole list rather than the
     * weekly subset. Returns 0 for a null or empty list.
     */
    public int countWeekTasks() {
        int count = 0;
        List<DownloadTask> bookingDownloads = WiseDownloadQuery.getSubscriptionDownloadItems();
        List<DownloadTask> downloadsToday = new ArrayList();
        if (!(bookingDownloads == null || bookingDownloads.isEmpty())) {
            for (DownloadTask item : bookingDownloads) {
                if (item != null) {
                    if (DateUtil.isToday(item.timestamp)) {
                        downloadsToday.add(item);
                    }
                }
            }
            count = downloadsToday.size();
        }
        return count;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public int countPendingTasks() {
        int count = 0;
        // Counts SubscriptionDownloadManager entries dated within the last week, skipping nulls.
        List<DownloadTask> pendingDownloads = SubscriptionDownloadManager.getSubscriptionDownloads(true, true);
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
